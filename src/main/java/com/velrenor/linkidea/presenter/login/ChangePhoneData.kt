/*
 * Bundles a phone number, country code and verification code as a Parcelable so they can travel in
 * an Intent extra between login screens.
 */
package com.velrenor.linkidea.presenter.login

import android.os.Parcel
import android.os.Parcelable

internal data class ChangePhoneData(
    val phone: String?,
    val countryCode: String?,
    val code: String?
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * alone would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(countryCode)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePhoneData> {
        override fun createFromParcel(parcel: Parcel): ChangePhoneData {
            return ChangePhoneData(parcel)
        }

        override fun newArray(size: Int): Array<ChangePhoneData?> {
            return arrayOfNulls(size)
        }
    }

}

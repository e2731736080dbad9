/*
 * Avatar holds an image URL, an optional name and an AvatarType, and can be passed between Android
 * components as a Parcelable. Gson reads type through AvatarTypeAdapter. Equality and hashing use
 * only the URL, so two avatars with the same URL but different names or types are equal.
 */
package com.velrenor.linkidea.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter

@Keep
data class Avatar(
    val url: String,
    val name: String? = null,
    @JsonAdapter(AvatarTypeAdapter::class)
    val type: AvatarType = AvatarType.normal,
) : Parcelable {

    /**
     * Reads url, name and type in the order writeToParcel writes them. A null url or type string
     * makes !! throw, and an unknown type name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        AvatarType.valueOf(parcel.readString()!!)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Avatar
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(parcel)
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }
}

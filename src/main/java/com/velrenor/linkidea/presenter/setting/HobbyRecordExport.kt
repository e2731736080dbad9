/*
 * Holds one hobby record for export and passes it through Android parcels as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: id, date, type, count,
 * then continuous days.
 */
package com.velrenor.linkidea.presenter.setting

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 爱好填写导出
 *
 */
data class HobbyRecordExport(
    var hobbyId: Long = 0L,
    var date: Date? = null,
    var type: Int = 0,
    var count: Int = 0,
    var continuousDay: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        Date(parcel.readLong()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(hobbyId)
        // A null date is written as 0, so after a round trip it comes back as Date(0), not null.
        parcel.writeLong(date?.time ?: 0)
        parcel.writeInt(type)
        parcel.writeInt(count)
        parcel.writeInt(continuousDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HobbyRecordExport> {
        override fun createFromParcel(parcel: Parcel): HobbyRecordExport {
            return HobbyRecordExport(parcel)
        }

        override fun newArray(size: Int): Array<HobbyRecordExport?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * The export form of Hobby, which can also be passed in a Parcel. The Parcel constructor reads
 * fields in the exact order writeToParcel writes them, so any field change must update both in
 * step. All constructor parameters have defaults, so an instance can be built with any subset of
 * fields.
 */
package com.velrenor.linkidea.presenter.setting

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class HobbyExport(
    val id: Long = 0,
    val name: String = "",
    val icon: String = "",
    val type: Int = 0,
    val createTime: Date? = null,
    val remindDay: Int = 0,
    val remindCount: Int = 0,
    val frequency: Int = 0,
    val frequencyUnit: String = "",
    val limitTimeStart: Int = -1,
    val limitTimeEnd: Int = -1
) : Parcelable {
    /**
     * createTime always comes back non-null here, because a null that was written as 0 is read
     * back as Date(0). readString()!! throws if the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        Date(parcel.readLong()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(type)
        // Parcel has no nullable Long, so a null createTime is written as 0L, the epoch.
        parcel.writeLong(createTime?.time ?: 0L)
        parcel.writeInt(remindDay)
        parcel.writeInt(remindCount)
        parcel.writeInt(frequency)
        parcel.writeString(frequencyUnit)
        parcel.writeInt(limitTimeStart)
        parcel.writeInt(limitTimeEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable.Creator through a static field named CREATOR, which this
     * companion's name supplies.
     */
    companion object CREATOR : Parcelable.Creator<HobbyExport> {
        override fun createFromParcel(parcel: Parcel): HobbyExport {
            return HobbyExport(parcel)
        }

        override fun newArray(size: Int): Array<HobbyExport?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Exports an idea together with its actions as a Parcelable. Scalar fields and dates are written
 * first, then the actions as a nested parcelable array. The Parcel constructor reads them back in
 * that same order.
 */
package com.velrenor.linkidea.presenter.setting

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 主线导出
 *
 */
data class IdeaExport(
    val id: Long = 0L,
    val name: String = "",
    val type: Int = 0,
    val status: Int = 0,
    val description: String = "",
    val createTime: Date? = null,
    val updateTime: Date? = null
) : Parcelable {
    /**
     * It sits outside the primary constructor, so the data class's equals, hashCode, toString and
     * copy ignore it. The JVM transient flag also keeps it out of Java serialization.
     */
    @Transient
    var actions: MutableList<IdeaActionExport>? = null

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        Date(parcel.readLong()),
        Date(parcel.readLong())
    ) {
        // A null action list is written as a null array and reads back null here, so actions
        // becomes an empty list, not null.
        val actionExportArray = parcel.readParcelableArray(IdeaExport::class.java.classLoader)
        actions = mutableListOf<IdeaActionExport>().also {
            if (actionExportArray != null) for (action in actionExportArray) {
                it.add(action as IdeaActionExport)
            }
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(status)
        parcel.writeString(description)
        parcel.writeLong(createTime?.time ?: 0)
        parcel.writeLong(updateTime?.time ?: 0)
        parcel.writeParcelableArray(actions?.toTypedArray(), 0)
    }



    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdeaExport> {
        override fun createFromParcel(parcel: Parcel): IdeaExport {
            return IdeaExport(parcel)
        }

        override fun newArray(size: Int): Array<IdeaExport?> {
            return arrayOfNulls(size)
        }
    }
}

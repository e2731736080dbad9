/*
 * Carries one action of an idea for export as a Parcelable. writeToParcel writes it field by
 * field, and the secondary constructor rebuilds it by reading in that same order.
 */
package com.velrenor.linkidea.presenter.setting

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 主线行为导出
 *
 */
data class IdeaActionExport(
    val ideaId: Long = 0L,
    val name: String = "",
    val progress: Int = 0,
    val deadline: Date? = null,
    val createTime: Date? = null,
    val updateTime: Date? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        Date(parcel.readLong()),
        Date(parcel.readLong()),
        Date(parcel.readLong())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ideaId)
        parcel.writeString(name)
        parcel.writeInt(progress)
        // Each null date is written as 0 and reads back as Date(0), so none of the three dates is
        // null after unparcelling.
        parcel.writeLong(deadline?.time ?: 0)
        parcel.writeLong(createTime?.time ?: 0)
        parcel.writeLong(updateTime?.time ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdeaActionExport> {
        override fun createFromParcel(parcel: Parcel): IdeaActionExport {
            return IdeaActionExport(parcel)
        }

        override fun newArray(size: Int): Array<IdeaActionExport?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * On a date pick from the calendar dialog, sets the held item's action deadline and hands the item
 * back to the activity's action adapter.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.presenter.main.dialog.CalendarDialog
import com.velrenor.linkidea.presenter.main.itemmodel.NewActionItem
import java.util.Date

/**
 * 日历dialog的回调
 */
class CalendarDialogCallback(
    private val item: NewActionItem,
    private val activity: NewIdeaActivity,
    private val position: Int
) : CalendarDialog.CallBack {
    override fun onDataChoose(date: Date) {
        item.action.deadline = date
        // The position was captured at construction and is not looked up again.
        activity.actionAdapter.set(position, item)
    }
}

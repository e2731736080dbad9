/*
 * Hands out a new CalendarDialog on each invoke wherever a ()->CalendarDialog factory is expected.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.presenter.main.dialog.CalendarDialog

object CalendarDialogFactory :()->CalendarDialog{
    override fun invoke(): CalendarDialog {
        return CalendarDialog()
    }
}

/*
 * Shows a bottom-sheet calendar and reports a chosen day through callBack when the positive button
 * is tapped. The caller sets callBack and calls the custom show with an optional preset date. show
 * stores that date in initDate before the fragment is shown, and onCreateDialog then moves both
 * the shared calendar and the view to it. Day taps write into calendar, the positive button reads
 * calendar, and the negative button only dismisses.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.CalendarView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R
import java.util.Calendar
import java.util.Date

class CalendarDialog : BottomSheetDialogFragment() {

    var callBack: CallBack? = null

    /**
     * Holds the current time when the fragment is created. initDate and the date-change listener
     * update it, so confirming without picking a day reports initDate if set, else this time.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var initDate: Date? = null

    interface CallBack{
        fun onDataChoose(date: Date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog= BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.layout_calender_selector)

        // 直接获取 CalendarView 的实例
        val calendarView = dialog.findViewById<CalendarView>(R.id.calendarView)
        val buttonPositive= dialog.findViewById<Button>(R.id.button_positive)
        val buttonNegative = dialog.findViewById<Button>(R.id.button_negative)
        calendarView?.firstDayOfWeek = Calendar.MONDAY    // 设置星期一为一周的第一天

        initDate?.let {
            calendar.time = it
            calendarView?.setDate(it.time)
        }

        // Calendar.set with three arguments keeps the hour, minute and second already held, and
        // month is zero-based in both APIs, so no conversion is needed.
        calendarView?.setOnDateChangeListener { view, year, month, dayOfMonth ->
            calendar.set(year,month,dayOfMonth)
        }

        buttonNegative?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        buttonPositive?.setOnClickListener {
            // The dismiss sits inside the let, so with callBack null a tap reports nothing and
            // leaves the sheet open.
            callBack?.let {
                it.onDataChoose(calendar.time)
                dismissAllowingStateLoss()
            }
        }

        return dialog
    }

    /**
     * initDate is read only in onCreateDialog, which runs after show, so it has to be assigned
     * before super.show.
     */
    fun show(manager: FragmentManager, tag: String?, chooseDate: Date? ) {
        this.initDate = chooseDate
        super.show(manager, tag)
    }

}

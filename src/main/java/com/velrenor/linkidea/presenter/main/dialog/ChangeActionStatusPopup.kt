/*
 * Shows a full-screen popup anchored below a view, with a slider for an action's progress, and
 * hands the final whole-number value to a callback when the popup closes. show inflates the layout
 * and fills the lateinit views, so it must run before setStatus, which reads them. The callback
 * fires only from the dismiss listener, so closing through the split view or any other dismissal
 * reports the current value, even if the slider was never moved.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.velrenor.linkidea.R

class ChangeActionStatusPopup(private val initProgress: Int) {
    private lateinit var innerPopup: PopupWindow
    private lateinit var titleTv: TextView
    private lateinit var statusIv: TextView
    private lateinit var splitView: View
    private lateinit var actionSlider: Slider

    fun show(anchor: View,callback: (Int)->Unit) {

        val layoutInflater = LayoutInflater.from(anchor.context)

        val contentView = layoutInflater.inflate(R.layout.popup_choose_action_status, null)
        titleTv = contentView.findViewById<TextView>(R.id.tv_title)
        statusIv = contentView.findViewById(R.id.iv_action_status)
        splitView = contentView.findViewById(R.id.view_split)
        actionSlider = contentView.findViewById(R.id.action_slider)

        innerPopup = PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT).apply {
            isOutsideTouchable = true
            setOnDismissListener {
                callback.invoke(actionSlider.value.toInt())
            }
        }

        // Offsets the popup 80 pixels right of the anchor's left edge, with no vertical offset and
        // no gravity.
        innerPopup.showAsDropDown(anchor,80,0,0)

        // 进入界面时的进度
        setStatus(initProgress)
        // The change listener is added only after this, so setting the start value fires no
        // listener; the setStatus call above fills the labels instead.
        actionSlider.value = initProgress.toFloat()

        // 点击分割线，消失
        splitView.setOnClickListener {
            innerPopup.dismiss()
        }

        // toInt truncates, so a slider value of 37.6 shows as 37.
        actionSlider.addOnChangeListener { _, _, _ ->
            setStatus(actionSlider.value.toInt())
        }
    }

    /**
     * Only exactly 0 and exactly 100 get their own titles; 40 gets the middle title and the badge
     * reads "40%".
     */
    private fun setStatus(progress: Int) {
        if (progress == 0) {
            titleTv.text = "未开始"
        } else if (progress == 100) {
            titleTv.text = "完成"
        } else {
            titleTv.text = "进行中"
        }
        statusIv.text = "${progress}%"
    }
}

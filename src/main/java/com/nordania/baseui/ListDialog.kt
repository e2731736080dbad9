/*
 * Shows a list of strings in a dialog and passes the tapped row's index to the callback. The
 * RecyclerView content is inflated only after the base show() runs. The window background is made
 * transparent so only the list layout is visible. Each row's click closes the dialog before or
 * after the callback, depending on dismissBeforeCallback.
 */
package com.nordania.baseui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表弹窗
 */
class ListDialog(
    context: Context,
    private val data: Array<String>,
    private val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val dismissBeforeCallback: Boolean = true,
    private val callback: (index: Int) -> Unit
) : AlertDialog(context) {

    private val adapter = object : RecyclerView.Adapter<VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.list_dialog_item_view, parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.tv.text = data[position]
            holder.tv.setOnClickListener {
                // With true, dismiss has already run when the callback fires. With false, the
                // dialog is still showing, which matters if the callback reads dialog state or
                // opens another dialog.
                if (dismissBeforeCallback) {
                    this@ListDialog.dismiss()
                }
                callback.invoke(position)
                if (!dismissBeforeCallback) {
                    this@ListDialog.dismiss()
                }
            }
        }

        override fun getItemCount(): Int = data.size
    }

    private class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tv = itemView as TextView
    }


    private fun initView() {
        val view = View.inflate(context, R.layout.list_dialog_view, null) as RecyclerView
        val params = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        setContentView(view)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
    }

    /**
     * initView runs on every show(), so showing the dialog again inflates a new RecyclerView and
     * replaces the content view.
     */
    override fun show() {
        super.show()
        initView()
    }
}

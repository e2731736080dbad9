/*
 * Fills a six-column grid with icon items and turns a tap into a callback. onCreateDialog wraps
 * the inflated layout in a plain AppCompatDialog and calls initView, which builds the adapter, its
 * click hook and the item list. Each item has id 0 and an image location numbered 1 to 160 under
 * one base path.
 */
package com.velrenor.linkidea.presenter.hobby.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.databinding.DialogHobbyIconBinding

/**
 * Shows icons in a six-column grid; tapping one reports it through callback and then dismisses the
 * dialog. The fragment manager recreates a shown dialog through the no-argument constructor after a
 * rotation or a restore; without the callback that copy closes at once.
 */
class HobbyIconDialogFragment(val callback: Callback? = null) : DialogFragment() {

    /**
     * Inflated in onCreateDialog, so its views exist only after the dialog has been built.
     */
    private lateinit var binding: DialogHobbyIconBinding

    interface Callback {
        fun onResult(item: HobbyIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click handler below dereferences callback with !!, so an instance without one is
        // dismissed before any icon can be tapped.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AppCompatDialog(requireContext())

        binding = DialogHobbyIconBinding.inflate(layoutInflater)
        builder.setContentView(binding.root)

        initView()
        return builder
    }

    private fun initView() {
        val itemAdapter = ItemAdapter<HobbyIconItemModel>()
        val fastAdapter = FastAdapter.with(itemAdapter)
            .apply {
                this.addEventHook(
                    object : ClickEventHook<HobbyIconItemModel>() {
                        override fun onClick(
                            v: View,
                            position: Int,
                            fastAdapter: FastAdapter<HobbyIconItemModel>,
                            item: HobbyIconItemModel
                        ) {
                            callback!!.onResult(item.data)
                            dismiss()
                        }

                        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                            // Only icon view holders get the click listener, attached to the whole
                            // cell; other holders return null and are skipped.
                            return if (viewHolder is HobbyIconItemModel.ViewHolder) viewHolder.view else null
                        }
                    }
                )
            }

        binding.rvIcon.layoutManager = GridLayoutManager(context, 6)
        binding.rvIcon.adapter = fastAdapter

        val items=ArrayList<HobbyIconItemModel>()
        // i runs from 1 to 160: after the item for 160 is added, i becomes 161 and the loop
        // breaks, so the grid holds 160 items.
        var i  =1
        loop@while (true){
            val baseUrl="https://hobby-icons.example/hobby/"
            val url=baseUrl+i+".png"
            items.add(HobbyIconItemModel(HobbyIcon(0,url)))
            i++
            if(i>160){
                break@loop
            }
        }
        itemAdapter.add(items)
    }
}

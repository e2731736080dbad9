/*
 * Bottom sheet that edits one line of text. It opens prefilled with oldText, and save hands the
 * text unchanged to onSave; null, empty or blank input shows a toast and keeps the sheet open.
 * onCreateDialog inflates the binding before calling initView, which needs it.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.app.Dialog
import android.os.Bundle
import com.nordania.baseui.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.databinding.LayoutDialogEditTextBinding

/**
 * The fragment manager recreates a shown sheet through the no-argument constructor after a rotation
 * or a restore; without the caller's onSave that copy closes at once.
 */
class EditBottomSheetDialogFragment(val oldText: String? = null, val onSave: ((String) -> Unit)? = null) :
    BottomSheetDialogFragment() {

    private lateinit var binding: LayoutDialogEditTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onSave == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Opens the sheet fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCancelable(true)
        binding = LayoutDialogEditTextBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        initView()
        return dialog
    }

    private fun initView() {
        binding.backBtn.setOnClickListener {
            dismiss()
        }

        binding.saveBtn.setOnClickListener {
            val newText = binding.edit.text
            if (newText == null){
                toast("请输入有效的昵称")
                return@setOnClickListener
            }

            // isBlank also covers empty input, so "   " is rejected; " a " passes with its spaces
            // kept.
            if (newText.isEmpty() || newText.isBlank()){
                toast("请输入有效的昵称")
                return@setOnClickListener
            }

            // The !! relies on onCreate dismissing any instance created without onSave.
            onSave!!(newText.toString())
            dismiss()
        }

        // A null oldText leaves the field empty.
        binding.edit.setText(oldText)
    }
}

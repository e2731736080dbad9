/*
 * Full-screen, non-cancelable prompt that blocks a feature and offers either closing or opening
 * VipActivity. onCreateDialog inflates the binding and wires the buttons, then onActivityCreated,
 * running once the dialog exists, makes its window transparent and stretches it to match the
 * parent.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import com.velrenor.linkidea.databinding.DialogVipBlockBinding
import com.velrenor.linkidea.presenter.VipActivity

class VipBlockDialogFragment : DialogFragment() {
    private lateinit var binding: DialogVipBlockBinding

    /**
     * Builds a non-cancelable dialog showing the VIP block layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        binding = DialogVipBlockBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        // Must follow the inflate above, since initView reads the lateinit binding.
        initView()
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            // The state-loss variant avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }
        binding.buttonUnblock.setOnClickListener {
            startActivity(Intent(requireContext(), VipActivity::class.java))
            // Dismissed after launching, so the prompt is gone when the user returns.
            dismissAllowingStateLoss()
        }
    }
}

/*
 * Blocking progress dialog whose image spins by an endless animator, with a settable caption.
 * show() starts the animator before the window appears and dismiss() stops it first, so no
 * animation keeps ticking after the dialog closes.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.DialogLoadingBinding
import androidx.appcompat.app.AppCompatDialog

class LoadingDialog(context: Context) : AppCompatDialog(context) {
    private val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Created lazily on first show(); 0..1 over 1000 ms becomes 0..360 degrees, one turn per
     * second, and RESTART wraps 360 back to 0 unseen.
     */
    private val animator: Animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.ivLoading.rotation = 360 * value
            }
        }
    }


    init {
        setContentView(binding.root)
        // Neither back nor outside taps close it; callers must dismiss() it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    fun setLoadingText(text: String) {
        binding.tvLoading.text = text
    }

    override fun show() {
        animator.start()
        super.show()
    }

    override fun dismiss() {
        animator.end()
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Also stops the endless animator when the window goes without dismiss(); show() restarts it.
        animator.cancel()
    }
}

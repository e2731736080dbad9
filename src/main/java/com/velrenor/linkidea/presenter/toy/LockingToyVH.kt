/*
 * Shows a locked toy in a pager page and lets the user try to combine it. bindView and
 * onViewAttachedToWindow both call refreshData, which asks the adapter whether a combination is
 * possible and then sets which views are visible and the condition text. A click runs
 * adapter.toyComposite in the adapter's coroutine scope while a progress dialog is shown. On
 * success the toy is marked Unlocking, the adapter is flagged, paging is disabled and a confetti
 * burst is shown; when the burst ends, the toy is set to Unlock, paging is re-enabled and the
 * position is rebound. A failure or an exception shows a toast and re-runs the check.
 */
package com.velrenor.linkidea.presenter.toy

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.nordania.baseui.showProgress
import com.nordania.baseui.toResString
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Toy
import com.velrenor.linkidea.domain.ToyLockState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.listeners.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import kotlin.coroutines.CoroutineContext

class LockingToyVH(view: View, val adapter: ToyAdapter) : BaseToyViewHolder(view),
    View.OnClickListener,
    CoroutineScope,
    OnParticleSystemUpdateListener {
    /**
     * The dialog also acts as a busy flag: it is non-null only while a composite call is running,
     * so onClick ignores further taps until the call finishes or fails.
     */
    var progressDialog: AlertDialog? = null
    lateinit var toy: Toy

    val cannot_unlock = itemView.findViewById<View>(R.id.cannot_unlock)
    val unlock_condition = itemView.findViewById<TextView>(R.id.unlock_condition)
    val unlock_btn = itemView.findViewById<View>(R.id.unlock_btn)
    val waiting_tv = itemView.findViewById<View>(R.id.waiting_tv)
    private val konfetti = itemView.findViewById<KonfettiView>(R.id.konfetti)
    /**
     * Stays -1 until bindView runs, and onToyUnlock does nothing while it is negative.
     */
    private var pos: Int = -1


    /**
     * The holder listens both for its own confetti ending and for clicks on its unlock button.
     */
    init {
        konfetti.onParticleSystemUpdateListener = this
        unlock_btn.setOnClickListener(this)
    }

    // Captured once from the adapter when the holder is created
    override val coroutineContext: CoroutineContext = adapter.coroutineContext

    /**
     * Needs toy to be set by bindView first, because reading the lateinit toy before then throws.
     * A true check shows unlock_btn and hides cannot_unlock, a false one swaps them, and
     * waiting_tv and the condition line are shown in both cases.
     */
    fun refreshData() {
        launch {
            flow {
                emit(adapter.checkComposite(toy))
            }.collect {
                if (it) {
                    cannot_unlock.visibility = View.GONE
                    unlock_btn.visibility = View.VISIBLE
                    waiting_tv.visibility = View.VISIBLE
                } else {
                    cannot_unlock.visibility = View.VISIBLE
                    unlock_btn.visibility = View.GONE
                    waiting_tv.visibility = View.VISIBLE
                }
                unlock_condition.visibility = View.VISIBLE
                refreshUnlockConditionText()
            }
        }
    }

    /**
     * Pairs with a count of zero are skipped, and the separator goes only before the second and
     * later entries. For example, counts 2, 0 and 1 give two entries joined by one separator,
     * followed by toy.property and a percent sign.
     */
    fun refreshUnlockConditionText() {
        val context = itemView.context
        val builder = StringBuilder("条件：")
        var first = true
        for (pair in toy.condition) {
            if (pair.count > 0) {
                if (first) {
                    first = false
                } else {
                    builder.append("、")
                }
                builder.append(pair.count)
                builder.append(pair.type.simpleTitle.toResString(context))
            }
        }
        builder.append("，成功概率").append(toy.property).append('%')
        unlock_condition.text = builder.toString()
    }

    override fun bindView(toy: Toy, pos: Int) {
        this.toy = toy
        this.pos = pos
        refreshData()
    }

    /**
     * Re-runs the check each time the view is attached, not only when it is bound.
     */
    override fun onViewAttachedToWindow() {
        refreshData()
    }

    fun onToyUnlock() {
        val pos = this.pos
        if (pos < 0) {
            return
        }
        // Sends 300 particles from the horizontal centre, one third of the way down. Each particle
        // lives 1000 ms and fades out, and the end of the burst triggers onParticleSystemEnded.
        konfetti.visibility = View.VISIBLE
        konfetti.build().let {
            it.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            it.setDirection(0.0, 359.0)
            it.setSpeed(1f, 5f)
            it.setFadeOutEnabled(true)
            it.setTimeToLive(1000L)
            it.addShapes(Shape.Square, Shape.Circle)
            it.addSizes(Size(12))
            it.setPosition(konfetti.width / 2f, konfetti.height / 3f).burst(300)
        }
        unlock_btn.visibility = View.GONE
        waiting_tv.visibility = View.GONE
        cannot_unlock.visibility = View.GONE
        unlock_condition.visibility = View.GONE
        // Paging stays locked from here until onParticleSystemEnded turns it back on.
        adapter.viewPager2.isUserInputEnabled = false
        "开发正加班加点，合成成功！".toast(false)
    }

    override fun onClick(v: View?) {
        if (progressDialog != null) {
            return
        }
        val context = itemView.context
        progressDialog = context.showProgress()
        launch {
            flow {
                emit(adapter.toyComposite(this@LockingToyVH.toy))
            }.catch {
                it.printStackTrace()
                (it.message ?: "").toast(false)
                progressDialog?.dismiss()
                progressDialog = null
                refreshData()
            }.collect {
                if (it) {
                    // Unlocking lasts until the particle burst ends; onParticleSystemEnded clears
                    // it. A failed try leaves the toy locked, so back and paging stay free.
                    this@LockingToyVH.toy.lockState = ToyLockState.Unlocking
                    adapter.hasUnlockingItem = true
                    this@LockingToyVH.onToyUnlock()
                } else {
                    "成功率".let {
                        it + this@LockingToyVH.toy.property
                    }.plus("%，此次合成失败了！").toast(false)
                    // The parts are spent, so re-check whether another try is possible.
                    refreshData()
                }
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    override fun onParticleSystemStarted(
        view: KonfettiView,
        system: ParticleSystem,
        activeSystems: Int
    ) {
    }

    override fun onParticleSystemEnded(
        view: KonfettiView,
        system: ParticleSystem,
        activeSystems: Int
    ) {
        // Ends the Unlocking state that onClick set, then asks the adapter to rebind this position
        // with the toy now unlocked.
        toy.lockState = ToyLockState.Unlock
        adapter.viewPager2.isUserInputEnabled = true
        adapter.hasUnlockingItem = false
        adapter.notifyItemChanged(pos)
    }

}

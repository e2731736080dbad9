/*
 * Shows one-time guide tips anchored to views, each with a bold title above a description.
 * showIdeaTips drops entries whose key is already true in KV storage. showIdeaTipsQueue then shows
 * the first entry whose target is on screen, marks its key, and on hide removes it and recurses.
 * The queue list is shared and mutated across these calls.
 */
package com.velrenor.linkidea.util.view

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.nordania.baseui.getScreenHeight
import com.nordania.baseui.getScreenWidth
import com.nordania.baseui.toResDimen
import com.nordania.baseui.tips.TipManager
import com.nordania.baseui.tips.tip.IAdvancedTip
import com.nordania.baseui.tips.tip.ITip
import com.nordania.baseui.tips.tip.OnTipHideListener
import com.velrenor.linkidea.R
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.KV

fun createTitleDescCharsequence(title:String, desc:String):CharSequence{
    // Title spans 0 to title.length, so a title "Hi" styles chars 0-1 while the newline and
    // description keep the default style.
    val builder = SpannableStringBuilder(title + "\n" + desc)
    builder.setSpan(IdeaTitleSpan(), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

fun showIdeaTip(activity: Activity, target: View, title:String, desc:String, dir:Int, preTx:Int = 0,
                preTy:Int = R.dimen.tip_triangle_margin.toResDimen(AppContext.context).toInt()): IAdvancedTip{
    // The factory is set before showing so TipManager builds Idea tip classes.
    TipManager.setAdvancedTipFactory(IdeaAdvancedTipFactory)
    return  TipManager.bindActivity(activity).setHandleTouchEevnt(true).setTouchToHideAll(true, false).showAdvancedTip(target, createTitleDescCharsequence(title, desc), dir, preTx, preTy, null, true)
}

/**
 * A view counts only with nonzero size and its window top-left within the screen; one scrolled
 * above the top has a negative y and is rejected.
 */
private fun avalable(view:View):Boolean{
    var x = view.width > 0 && view.height > 0

    if (x){
        val location = IntArray(2)
        view.getLocationInWindow(location)

        x = location[0] >= 0 && location[0] <= getScreenWidth()
                && location[1] >= 0 && location[1] <= getScreenHeight()
    }
    return x
}

private fun internalShowIdeaTip(activity: Activity, data: IdeaTipData): IAdvancedTip? {
    if (!avalable(data.target))return null
    TipManager.setAdvancedTipFactory(IdeaAdvancedTipFactory)
    return  TipManager.bindActivity(activity)
        .setHandleTouchEevnt(true).setTouchToHideAll(true, false)
        .showAdvancedTip(data.target, createTitleDescCharsequence(data.title, data.desc),
            data.dir, data.preTx, data.preTy, null, true)
}

private fun showIdeaTipsQueue(
    activity: Activity,
    queue: MutableList<IdeaTipData>
) {
    if (activity.isDestroyed || activity.isFinishing)return
        // Only one tip shows per pass: the return ends the pass, and the hide listener starts the
        // next.
        queue.forEach {
            val t = internalShowIdeaTip(activity, it)
            if (t != null) {
                it.onShow?.invoke(it, t)
                val kv = if (it.userKey) KV.user() else KV.system()
                kv?.putBoolean(it.kvKey, true)
                t.setOnTipHideListener(object : OnTipHideListener{
                    override fun onHide(iTip: ITip) {
                        it.onDismiss?.invoke(it, t)
                        // Removing before recursing keeps the finished tip from showing again.
                        queue.remove(it)
                        showIdeaTipsQueue(activity, queue)
                    }

                })
                return
            }
        }

        // No target was visible, so wait until the head target can show a tip and retry.
        if (queue.size > 0){
            TipManager.checkViewCanShowTip(queue[0].target) {
                showIdeaTipsQueue(activity, queue)
            }
        }

}

fun showIdeaTips(
    activity: Activity,
    queue: MutableList<IdeaTipData>
) {
    if (activity.isDestroyed || activity.isFinishing)return
    val ukv = KV.user()
    val sys = KV.system()
    // Seen tips are dropped up front; if a KV store is null, its tips stay.
    queue.removeAll {
        val kv = if (it.userKey) ukv else sys
        kv?.getBoolean(it.kvKey, false) == true
    }

    showIdeaTipsQueue(activity, queue)
}

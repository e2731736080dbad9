package com.nordania.baseui.tips

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.nordania.baseui.getScreenHeight
import com.nordania.baseui.getScreenWidth
import com.nordania.baseui.tips.tip.AdvancedTip

/**
 * 提示管理：每个Activity一个提示层，用完在Activity销毁时调用 [unbindActivity]
 */
object TipManager {

    private var advancedTipFactory: AdvancedTipFactory = object : AdvancedTipFactory {
        override fun createTip(): AdvancedTip = AdvancedTip()
    }

    private val layers = HashMap<Activity, TipLayer>()

    /**
     * 之后显示的提示都由[factory]创建
     */
    fun setAdvancedTipFactory(factory: AdvancedTipFactory) {
        advancedTipFactory = factory
    }

    internal fun createTip(): AdvancedTip = advancedTipFactory.createTip()

    /**
     * 返回[activity]的提示层，没有就创建，并保证它在内容的最上层
     */
    fun bindActivity(activity: Activity): TipLayer {
        layers.keys.removeAll { it.isDestroyed }
        val layer = layers.getOrPut(activity) { TipLayer(activity) }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (layer.parent !== content || content.getChildAt(content.childCount - 1) !== layer) {
            (layer.parent as? ViewGroup)?.removeView(layer)
            content.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return layer
    }

    /**
     * 移除[activity]的提示层和它的提示（不回调隐藏监听）
     */
    fun unbindActivity(activity: Activity) {
        layers.remove(activity)?.let {
            it.clear()
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    /**
     * 等到[view]可以显示提示（已显示、有尺寸且在屏幕内）时回调[callback]
     */
    fun checkViewCanShowTip(view: View, callback: () -> Unit) {
        if (canShowTip(view)) {
            view.post { callback() }
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (canShowTip(view)) {
                    // Called while attached, so this is the observer the listener was merged into.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    callback()
                }
            }
        })
    }

    private fun canShowTip(view: View): Boolean {
        if (!view.isAttachedToWindow || !view.isShown || view.width <= 0 || view.height <= 0) return false
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[0] in 0..getScreenWidth() && location[1] in 0..getScreenHeight()
    }
}

/*
 * Lays out at most one left and one right side view beside the other children, lets a horizontal
 * drag slide the content to reveal one, and on release animates it fully open or back to closed.
 * Touch events go through onDown, onMove and onEnd, which change currentOffset and the state.
 * onAnim applies the offset as translationX to the content children and to a Push side view.
 * autoAnim drives the Fling and Closing states from endX, and onAnimationEnd sets the final state
 * unless the run was cancelled. onLayout must run before a drag, since it finds the side views and
 * sets the sizes that bound the offset.
 */
package com.nordania.baseui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.nordania.baseui.InteractiveState.*
import kotlin.math.max
import kotlin.math.min

class InteractiveLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * The side views found by the last onLayout; null before the first layout or when no child has
     * that position.
     */
    private var leftView: View? = null
    private var rightView: View? = null
    /**
     * Full width of each side view, including both horizontal margins; 0 when the view is GONE or
     * missing.
     */
    private var leftViewSize = 0
    private var rightViewSize = 0
    /**
     * X of the previous touch event, so each move adds only the change since then.
     */
    private var lastX = 0f
    /**
     * Largest offset each side may reach; 0 when that side is disabled, which also blocks dragging
     * toward it.
     */
    private var maxLeft = 0f
    private var maxRight = 0f
    /**
     * Offset at the moment an automatic animation starts; onAnimationUpdate interpolates from it.
     */
    private var endX = 0f
    /**
     * Signed content offset: positive reveals the left view, negative reveals the right view, and
     * 0 is closed.
     */
    private var currentOffset = 0f
    /**
     * Set on cancel so the end callback that follows does not settle the state.
     */
    private var fromCancel = false

    private val otherViews = mutableListOf<View>()
    /**
     * Runs linearly from 0 to 1; onAnimationUpdate maps the fraction to an offset based on the
     * current state.
     */
    private val autoAnim by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(this@InteractiveLayout)
            addListener(this@InteractiveLayout)
            interpolator = LinearInterpolator()
        }
    }

    /**
     * State before the last real change; onEnd uses it to tell a drag that started from Idel from
     * one that started in any other state.
     */
    private var preState = Idel
    var state = Idel
        private set(value) {
            // Writes of the same value are ignored, so preState keeps the last real change.
            if (field != value) {
                preState = field
                field = value
            }
        }

    var leftEnable = true
        set(value) {
            // Takes effect on maxLeft at once; onLayout refreshes maxLeft only while the side is
            // enabled, so a disabled side keeps 0.
            field = value
            maxLeft = if (value) leftViewSize.toFloat() else 0f
        }
    var rightEnable = true
        set(value) {
            field = value
            maxRight = if (value) rightViewSize.toFloat() else 0f
        }
    /**
     * Fraction of the side width past which a released drag from Idel opens fully; a drag that
     * started in any other state uses 1 - flingPercent.
     */
    var flingPercent = 0.5f
    /**
     * Milliseconds for a full-width animation; onEnd scales it by the distance still to cover.
     */
    var flingDuration = 200L

    init {
        // Reads the two fling settings from attributes and keeps the defaults when an attribute is
        // absent.
        context.applyThemeAndStyle(attrs, defStyleAttr, defStyleRes,
                R.styleable.InteractiveLayout, R.styleable.InteractiveLayout_il_style) {
            flingPercent = it.getFloat(R.styleable.InteractiveLayout_il_fling_percent, flingPercent)
            flingDuration = it.getInt(R.styleable.InteractiveLayout_il_fling_duration, flingDuration.toInt()).toLong()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // FrameLayout places every child first, and then the side views are placed again at their
        // own positions.
        super.onLayout(changed, l, t, r, b)
        // Side views and sizes are found again on every layout, so children that are added,
        // removed or given new params are picked up.
        leftView = null
        rightView = null
        otherViews.clear()
        leftViewSize = 0
        rightViewSize = 0

        val paddingL = paddingLeft
        val paddingT = paddingTop
        // paddingR is the inner right edge in this view's own coordinates.
        val paddingR = r - l - paddingRight

        val cc = childCount
        for (i in 0 until cc) {
            val child = getChildAt(i)
            // The cast expects every child to carry InteractiveLayoutParams, which
            // checkLayoutParams and generateLayoutParams give to added children.
            val lp = child.layoutParams as InteractiveLayoutParams
            val childTop = paddingT + lp.topMargin
            when (lp.position) {
                InteractivePosition.Left -> {
                    // A second child with the same position is rejected; a GONE side view still
                    // counts as that side and keeps size 0.
                    if (leftView != null) throw IllegalArgumentException("expect only one left view")
                    leftView = child
                    if (child.visibility != View.GONE) {
                        val childLeft = when (lp.type) {
                            // Cover sits inside the padding under the content. Push sits fully off
                            // the left edge so it slides in with the content. Example: padding 0,
                            // width 120 and rightMargin 8 put a Push view at x -128.
                            InteractiveType.Cover -> paddingL + lp.leftMargin
                            InteractiveType.Push -> paddingL - child.measuredWidth - lp.rightMargin
                        }
                        leftViewSize = child.measuredWidth + lp.leftMargin + lp.rightMargin
                        child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                    }
                }
                InteractivePosition.Right -> {
                    if (rightView != null) throw IllegalArgumentException("expect only one right view")
                    rightView = child
                    if (child.visibility != View.GONE) {
                        val childRight = when (lp.type) {
                            // Mirrors the left case. Example: inner edge 400, width 120 and
                            // leftMargin 8 give a Push right edge of 528, so the view spans 408 to
                            // 528.
                            InteractiveType.Cover -> paddingR - lp.rightMargin
                            InteractiveType.Push -> paddingR + child.measuredWidth + lp.leftMargin
                        }
                        rightViewSize = child.measuredWidth + lp.leftMargin + lp.rightMargin
                        child.layout(childRight - child.measuredWidth, childTop, childRight, childTop + child.measuredHeight)
                    }
                }
                else -> otherViews.add(child)
            }
        }

        // Only enabled sides take the new sizes; a disabled side stays bounded at 0.
        if (leftEnable) {
            maxLeft = leftViewSize.toFloat()
        }
        if (rightEnable) {
            maxRight = rightViewSize.toFloat()
        }
    }

    fun reset(anim: Boolean = false) {
        // Without animation, the offset and every translation drop to 0 at once and the state
        // becomes Idel.
        if (!anim) {
            currentOffset = 0f
            otherViews.forEach {
                it.translationX = 0f
            }
            leftView?.translationX = 0f
            rightView?.translationX = 0f
            state = Idel
            return
        }
        // An open, moving or animating side animates closed. Any other state just becomes Idel.
        state = when (state) {
            LeftOpen, MovingLeft, FlingLeft, ClosingLeft -> ClosingLeft
            RightOpen, MovingRight, FlingRight, ClosingRight -> ClosingRight
            else -> Idel
        }
        // Idel needs no animation; in the other cases startAutoAnim animates from the current
        // offset down to 0.
        if (state == Idel) return
        startAutoAnim()
    }

    fun openLeft(anim: Boolean) {
        // With anim, FlingLeft makes the animator travel from the current offset to maxLeft.
        // Without it, the content jumps to leftViewSize, which is used as both value and bound.
        if (anim && leftView != null) {
            state = FlingLeft
            startAutoAnim()
        } else {
            leftView?.let {
                onAnim(it, leftViewSize.toFloat(), leftViewSize.toFloat())
                state = LeftOpen
            }
        }
    }

    fun openRight(anim: Boolean) {
        // Same flow as openLeft, using the right side view and its size.
        if (anim && rightView != null) {
            state = FlingRight
            startAutoAnim()
        } else {
            rightView?.let {
                onAnim(it, rightViewSize.toFloat(), rightViewSize.toFloat())
                state = RightOpen
            }
        }
    }

    private fun startAutoAnim() {
        // Clearing fromCancel lets this run's end settle the state even after an earlier cancel;
        // endX records the starting point.
        fromCancel = false
        endX = currentOffset
        autoAnim.duration = flingDuration
        autoAnim.start()
    }

    /**
     * Stores the clamped offset and sets it as translationX on every content child, and on the
     * side view only when it is Push; a Cover view stays still and is uncovered. Example: currentX
     * -150 with maxX 120 gives -120.
     */
    private fun onAnim(view: View, currentX: Float, maxX: Float) {
        // Clamp the magnitude to [0, maxX] while keeping the sign
        val offset = if (currentX < 0) {
            -max(0f, min(-currentX, maxX))
        } else {
            max(0f, min(currentX, maxX))
        }
        currentOffset = offset
        otherViews.forEach {
            it.translationX = offset
        }
        val lp = view.layoutParams as InteractiveLayoutParams
        if (lp.type == InteractiveType.Push) {
            view.translationX = offset
        }
    }

    private fun onDown(x: Float) {
        lastX = x
        // Touching down during an animation stops it. The end callback that the cancel fires
        // returns early because of fromCancel, before the state changes to Moving.
        autoAnim.cancel()
        // An interrupted Fling or Closing becomes a drag of the same side; open and Idel states
        // stay until a move decides.
        state = when (state) {
            FlingLeft, ClosingLeft -> MovingLeft
            FlingRight, ClosingRight -> MovingRight
            else -> state
        }
    }

    private fun onMove(x: Float) {
        // xx is the change since the last event, and target is the offset that change would
        // produce.
        val xx = x - lastX
        if (xx == 0f) return

        val target = xx + currentOffset
        lastX = x

        // A positive target drags toward the left side, but only when that view exists and maxLeft
        // is above 0; otherwise the state and offset stay as they were.
        if (target > 0) {
            // The drag crossed zero from the right side, so everything is reset to closed
            // before the left side takes over.
            if (currentOffset < 0) reset()
            val v = leftView
            if (v != null && maxLeft > 0) {
                state = MovingLeft
                onAnim(v, target, maxLeft)
            }
        } else if (target < 0) {
            // A drag that crosses from the left side resets to 0 first. The target was computed
            // before the reset, so currentOffset 30 and a move of -50 still land at -20.
            if (currentOffset > 0) reset()
            val v = rightView
            if (v != null && maxRight > 0) {
                state = MovingRight
                onAnim(v, target, maxRight)
            }
        } else {
            // Landing exactly on 0 closes the content through reset, which also sets Idel.
            reset()
        }

        (parent as ViewGroup).let {
            // While a side is being dragged, the parent is asked not to intercept, so it cannot
            // take over the gesture; any other state releases that request.
            when (state) {
                MovingLeft, MovingRight -> it.requestDisallowInterceptTouchEvent(true)
                else -> it.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * On release, decides whether a drag finishes opening or closing, and starts autoAnim with a
     * duration scaled to the remaining distance.
     */
    private fun onEnd() {
        when (state) {
            MovingLeft -> {
                // percent is how far the left side is open, from 0 to 1; exactly 1 is already open
                // and needs no animation.
                val percent = currentOffset / maxLeft
                if (percent == 1f) {
                    state = LeftOpen
                    return
                }
                val duration: Long
                val st: InteractiveState
                // Example with flingPercent 0.3 and the default 200 ms: percent 0.4 from Idel
                // opens over (1 - 0.4) * 200 = 120 ms. From an open start, 0.4 is below 0.7, so it
                // closes over 0.4 * 200 = 80 ms.
                if (percent >= if (preState == Idel) flingPercent else 1 - flingPercent) {
                    duration = ((1 - percent) * flingDuration).toLong()
                    st = FlingLeft
                } else {
                    duration = (percent * flingDuration).toLong()
                    st = ClosingLeft
                }
                state = st
                // Same setup as startAutoAnim, except that the duration is the scaled one instead
                // of flingDuration.
                endX = currentOffset
                fromCancel = false
                autoAnim.duration = duration
                autoAnim.start()
            }
            MovingRight -> {
                // Negated because the right side uses negative offsets, which keeps percent
                // between 0 and 1.
                val percent = -currentOffset / maxRight
                if (percent == 1f) {
                    state = RightOpen
                    return
                }
                val duration: Long
                val st: InteractiveState
                if (percent >= if (preState == Idel) flingPercent else 1 - flingPercent) {
                    duration = ((1 - percent) * flingDuration).toLong()
                    st = FlingRight
                } else {
                    duration = (percent * flingDuration).toLong()
                    st = ClosingRight
                }
                state = st
                endX = currentOffset
                fromCancel = false
                autoAnim.duration = duration
                autoAnim.start()
            }
            else -> {}
        }
        (parent as ViewGroup).requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Fling moves from endX to the full side width, and Closing scales endX down to 0. Example:
     * FlingRight from endX -40 with maxRight 120 at fraction 0.5 gives -40 - 80 * 0.5 = -60.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        when (state) {
            FlingLeft -> {
                onAnim(leftView!!, endX + (maxLeft - endX) * fraction, maxLeft)
            }
            ClosingLeft -> {
                onAnim(leftView!!, endX * (1 - fraction), maxLeft)
            }
            FlingRight -> {
                onAnim(rightView!!, endX - (maxRight + endX) * fraction, maxRight)
            }
            ClosingRight -> {
                onAnim(rightView!!, endX * (1 - fraction), maxRight)
            }
            else -> {}
        }
    }

    /**
     * Tracks the gesture even while a child handles it, and starts intercepting once a move puts a
     * side into a Moving state, so a horizontal drag over a touchable child is taken over here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                onDown(ev.x)
            }
            MotionEvent.ACTION_MOVE -> {
                onMove(ev.x)
                return state == MovingLeft || state == MovingRight
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // The last position is applied before onEnd chooses between opening and closing.
                onMove(ev.x)
                onEnd()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onDown(event.x)
                // Returning true on down keeps this view receiving the rest of the gesture when no
                // child consumed it.
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                onMove(event.x)
                return true
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Up or cancel finishes only a drag in progress; otherwise the event goes to the
                // default handling.
                if (state == MovingLeft || state == MovingRight) {
                    onMove(event.x)
                    onEnd()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Children added without params get MATCH_PARENT in both directions and no position, so they
     * are treated as content.
     */
    override fun generateDefaultLayoutParams(): InteractiveLayoutParams {
        return InteractiveLayoutParams()
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is InteractiveLayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet?): InteractiveLayoutParams {
        return InteractiveLayoutParams(context, attrs)
    }

    /**
     * Each branch selects the constructor overload for its static type, so margins and gravity are
     * kept when the source has them; only an InteractiveLayoutParams source keeps position and
     * type.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): InteractiveLayoutParams {
        return when (lp) {
            is InteractiveLayoutParams -> InteractiveLayoutParams(lp)
            is FrameLayout.LayoutParams -> InteractiveLayoutParams(lp)
            is MarginLayoutParams -> InteractiveLayoutParams(lp)
            else -> InteractiveLayoutParams(lp)
        }
    }

    override fun onAnimationRepeat(animation: Animator?) {}
    /**
     * A run that ended normally turns Fling into the matching open state and Closing into Idel;
     * after a cancel, the state set by the interrupting code stays.
     */
    override fun onAnimationEnd(animation: Animator?) {
        if (fromCancel) return

        state = when (state) {
            FlingLeft -> LeftOpen
            FlingRight -> RightOpen
            ClosingLeft, ClosingRight -> Idel
            else -> state
        }
    }

    /**
     * ValueAnimator calls onAnimationEnd right after onAnimationCancel, and this flag makes that
     * end call return early.
     */
    override fun onAnimationCancel(animation: Animator?) {
        fromCancel = true
    }

    override fun onAnimationStart(animation: Animator?) {}
}

/*
 * Wraps a single child view in an on-screen editing frame. Once a click focuses it, it draws
 * delete, move, rotate and scale handles at the child's corners, plus four edge handles that crop
 * the child, and routes each touch gesture to the handle that was pressed. Moving and rotating
 * change this container's own translation and rotation. Zooming sets the child's scaleX/scaleY
 * around its top-left corner and measures again, so the container grows with the scaled child. The
 * crop is stored in displayed pixels and is reported, and replayed by renderIn, in the child's
 * unscaled pixels; each change also goes to the child when it implements EditableView.
 */
package com.nordania.baseui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class EditableContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives the container's accumulated translationX and translationY after each move-handle
     * step.
     */
    var onMove: ((Float, Float) -> Unit)? = null
    /**
     * Receives the container's total rotation in degrees, not the step delta.
     */
    var onRotate: ((Float) -> Unit)? = null
    /**
     * Fires only when a scale-handle step actually changes one of the scales.
     */
    var onZoom: ((Float, Float) -> Unit)? = null
    /**
     * Receives left, top, right and bottom crop offsets divided by the current scale, so they are
     * in unscaled child pixels; right and bottom are zero or negative.
     */
    var onClip: ((Float, Float, Float, Float) -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var focusChange: ((EditableContainer, hasFocus: Boolean) -> Unit)? = null

    /**
     * Focus is set by performClick but is never cleared in this class, so only outside callers can
     * turn it off.
     */
    var hasFocus = false
        set(f) {
            // Equal values return early, so focusChange never fires twice for the same state.
            if (f == field) return
            field = f
            focusChange?.invoke(this, f)
            // Handles are hidden, not removed, so their positions and crop state survive loss of
            // focus.
            editors.forEach { it.isVisible = f }
            clipEditors.forEach { it.isVisible = f }
            invalidate()
        }

    /**
     * The only child, set on the first addView; measure, layout, drawing and hit tests skip their
     * work while it is null.
     */
    private var target: View? = null
    private var editableTarget: EditableView? = null

    /**
     * Displayed size of the child: after onMeasure it is the measured size times the scale, and
     * after clear it is the child's raw size. Drag limits, handle placement and the crop mask all
     * use these values.
     */
    var targetWidth = 0; private set
    var targetHeight = 0; private set

    /**
     * Filled by getLocationOnScreen in onLayout and read by screenX/screenY and the rotate
     * handle's centre.
     */
    private val screenPosition = intArrayOf(0, 0)

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Integer pixel size of each corner handle; the child is inset by half of it so the handles
     * fit around its corners.
     */
    var editorDrawableSize = 30f.dp2Px(context)
    var clipEditorSize = 9f.dp2Px(context)

    /**
     * 是否等比缩放
     */
    var proportionalZoom = true

    /**
     * 最小缩小比例尺
     */
    var minXScale = .1f
        set(value) {
            // The setter rejects zero or negative values with IllegalArgumentException, so the
            // scale clamp stays above zero.
            require(value > 0f)
            field = value
        }
    var minYScale = .1f
        set(value) {
            require(value > 0f)
            field = value
        }

    /**
     * Divisor for the scale handle's reference distances in onMeasure: a 200 px wide child with
     * the default 2 gives referenceX 100. Must be positive.
     */
    var scaleSpeed = 2f
        set(value) {
            require(value > 0f)
            field = value
        }

    /**
     * Defaults to clear, so the delete handle resets transforms and crop unless another action,
     * such as delete, is assigned.
     */
    var deleteAction: (() -> Unit)? = ::clear

    var clipType = ClipType.mask
        set(value) {
            field = value
            invalidate()
        }
    var clipColor = 0xA0000000.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var xScale = 1f
        private set
    var yScale = 1f
        private set

    /**
     * Screen position of this container shifted by half a handle, the inset at which onLayout
     * places the child when padding and margins are zero.
     */
    val screenX: Int get() = screenPosition[0] + editorDrawableSize / 2
    val screenY: Int get() = screenPosition[1] + editorDrawableSize / 2

    /**
     * Each step adds r to this container's own rotation, so the frame and handles turn together
     * with the child.
     */
    private val rotateEditor = RotateEditorDrawable(
        this,
        R.drawable.ic_rotate.toResDrawable(context), editorDrawableSize
    ) { r ->
        rotation += r
        onRotate?.invoke(rotation)
        editableTarget?.onRotate(rotation)
    }
    /**
     * Deltas are added to the current scale and clamped to the minimums. With proportional zoom
     * both scales take their average: starting from 1.0 with sx 0.2 and sy 0.4, x 1.2 and y 1.4
     * both become 1.3.
     */
    private val scaleEditor = ScaleEditorDrawable(
        this,
        R.drawable.ic_zoom.toResDrawable(context), editorDrawableSize
    ) { sx, sy ->
        var newX = max(xScale + sx, minXScale)
        var newY = max(yScale + sy, minYScale)
        if (proportionalZoom) {
            newX = (newX + newY) / 2
            newY = newX
        }
        // When clamping leaves the scale unchanged, nothing is applied, reported or measured
        // again.
        if (xScale != newX || yScale != newY) {
            xScale = newX
            yScale = newY
            target?.apply {
                scaleX = xScale
                scaleY = yScale
            }
            onZoom?.invoke(xScale, yScale)
            editableTarget?.onZoom(xScale, yScale)
            // onMeasure derives targetWidth and targetHeight from the new scale, so the frame and
            // handles must be measured and laid out again.
            requestLayout()
        }
    }
    /**
     * Index order matters: onLayout puts 0 (delete) at top-left, 1 (move) at top-right, 2 (rotate)
     * at bottom-left and 3 (scale) at bottom-right, and findFocusEditor tests them in this order.
     */
    private val editors = arrayOf(
        DeleteEditorDrawable(
            this,
            R.drawable.ic_delete.toResDrawable(context), editorDrawableSize
        ) {
            deleteAction?.invoke()
        }.apply {
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        },
        MoveEditorDrawable(
            this,
            R.drawable.ic_move.toResDrawable(context), editorDrawableSize
        ) { tx, ty ->
            translationX += tx
            // Translating the container itself moves the frame, the handles and the child
            // together.
            translationY += ty
            onMove?.invoke(translationX, translationY)
            editableTarget?.onMove(translationX, translationY)
        },
        rotateEditor,
        scaleEditor
    )
    /**
     * Crop in displayed pixels. Left and top are inward offsets from the child's left and top
     * edges (0 or more); right and bottom are inward offsets from its right and bottom edges (0 or
     * less). All zeros means no crop.
     */
    private val clip = RectF()
    /**
     * Edge handles in the order left, top, right, bottom; onLayout and invalidateClipEditors rely
     * on these indices.
     */
    private val clipEditors = arrayOf(
        ClipEditorDrawable(
            this,
            R.drawable.ic_clip_horizontal.toResDrawable(context),
            clipEditorSize,
            editorDrawableSize,
            false,
            action@{ x ->
                val n = (x.between(0f, targetWidth + clip.right))
                // n comes from between over 0 to targetWidth + clip.right, the right crop edge's
                // position: at width 200 with right -50, the left edge stops at 150. An unchanged
                // value returns without callbacks.
                if (n == clip.left) return@action
                clip.left = n
                offsetX = clip.left.toInt()
                // Moving a vertical crop edge changes the remaining width, so the top and bottom
                // handles are resized and shifted.
                invalidateClipEditors(true)
                // Dividing by the scale converts to unscaled child pixels: a left crop of 40 at
                // xScale 2 reports 20.
                onClip?.invoke(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
                editableTarget?.onClip(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
            },
        ),
        ClipEditorDrawable(
            this,
            R.drawable.ic_clip_vertical.toResDrawable(context),
            clipEditorSize,
            editorDrawableSize,
            true,
            action@{ y ->
                val n = (y.between(0f, targetHeight + clip.bottom))
                // The bounds are 0 to targetHeight + clip.bottom, so the top edge cannot pass the
                // bottom crop edge.
                if (n == clip.top) return@action
                clip.top = n
                offsetY = clip.top.toInt()
                invalidateClipEditors(false)
                onClip?.invoke(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
                editableTarget?.onClip(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
            },
        ),
        ClipEditorDrawable(
            this,
            R.drawable.ic_clip_horizontal.toResDrawable(context),
            clipEditorSize,
            editorDrawableSize,
            false,
            action@{ x ->
                val n = (x.between(clip.left - targetWidth, 0f))
                // The right offset is non-positive and ranges from clip.left - targetWidth to 0:
                // at width 200 with left 50 it can reach -150, where it meets the left edge.
                if (n == clip.right) return@action
                clip.right = n
                offsetX = clip.right.toInt()
                invalidateClipEditors(true)
                onClip?.invoke(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
                editableTarget?.onClip(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
            },
        ),
        ClipEditorDrawable(
            this,
            R.drawable.ic_clip_vertical.toResDrawable(context),
            clipEditorSize,
            editorDrawableSize,
            true,
            action@{ y ->
                val n = (y.between(clip.top - targetHeight, 0f))
                // The bottom offset mirrors the right one, from clip.top - targetHeight up to 0.
                if (n == clip.bottom) return@action
                clip.bottom = n
                offsetY = clip.bottom.toInt()
                invalidateClipEditors(false)
                onClip?.invoke(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
                editableTarget?.onClip(
                    clip.left / xScale,
                    clip.top / yScale,
                    clip.right / xScale,
                    clip.bottom / yScale
                )
            },
        ),
    )

    /**
     * Handle that grabbed the current gesture on ACTION_DOWN; cleared on up or cancel.
     */
    private var focusEditor: EditorDrawable? = null

    init {
        // Clickable, so a tap on an unfocused container reaches performClick, which focuses it.
        isClickable = true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // External click listeners are refused; a click is handled only by performClick.
        throw IllegalStateException()
    }

    /**
     * 重置状态
     */
    fun clear() {
        translationX = 0f
        translationY = 0f
        rotation = 0f
        xScale = 1f
        yScale = 1f
        target?.apply {
            scaleX = xScale
            scaleY = yScale
            // After the reset the scale is 1, so the child's laid-out width and height become the
            // displayed size.
            targetWidth = this.width
            targetHeight = this.height
        }
        editableTarget?.onClear()
        clipEditors.forEach { it.clear() }
        // The handles are cleared first, then the rectangle is zeroed so no crop remains.
        clip.set(0f, 0f, 0f, 0f)
        requestLayout()
        // Only onClear fires; onMove, onRotate and onZoom are not called for the reset.
        onClear?.invoke()
    }

    /**
     * 移除
     */
    fun delete() {
        // onDelete runs before the view leaves its parent, and the child's onDelete runs after.
        onDelete?.invoke()
        (parent as? ViewGroup)?.run {
            removeView(this@EditableContainer)
        }
        editableTarget?.onDelete()
    }

    /**
     * Draws the child into an outside canvas stretched to fill it, applying this container's
     * rotation and crop but not its translation.
     */
    fun renderIn(canvas: Canvas) {
        val target = target ?: return
        canvas.save()
        val sx = canvas.width.toFloat()
        val sy = canvas.height.toFloat()
        val tx = target.width.toFloat()
        val ty = target.height.toFloat()
        // Maps the child's unscaled size onto the whole canvas: a 200x100 child on a 1000x500
        // canvas is scaled by 5 on both axes.
        canvas.scale(sx / tx, sy / ty)
        canvas.rotate(rotation, tx / 2, ty / 2)
        // Offsets are converted back to unscaled pixels; right and bottom are negative, so adding
        // them to the full width and height pulls those edges inward.
        canvas.clipRect(
            clip.left / xScale,
            clip.top / yScale,
            tx + clip.right / xScale,
            ty + clip.bottom / yScale
        )
        // View.draw uses the child's own coordinates, so the scaleX and scaleY that the parent
        // applies are not included here.
        target.draw(canvas)
        canvas.restore()
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        // The first child becomes the target; a second child makes error throw
        // IllegalStateException.
        when (childCount) {
            0 -> return
            1 -> ensureTarget()
            else -> error("expect only one child")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpec = MeasureSpec.getSize(widthMeasureSpec).let {
            MeasureSpec.getMode(widthMeasureSpec) to it
        }
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec).let {
            MeasureSpec.getMode(heightMeasureSpec) to it
        }
        var widthSize = paddingLeft + paddingRight
        var heightSize = paddingTop + paddingBottom
        target?.let {
            it.layoutParams.let { lp ->
                if (lp is MarginLayoutParams) {
                    widthSize += lp.leftMargin + lp.rightMargin
                    heightSize += lp.topMargin + lp.bottomMargin
                }
            }

            // measureChildWithMargins needs MarginLayoutParams, which the generateLayoutParams
            // overrides supply.
            measureChildWithMargins(
                it,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                0
            )
            // The child scales from its top-left pivot, so its displayed size is the measured size
            // times the scale. The frame adds one handle size in total: a 100x50 child at scale
            // 1.5 with 30 px handles and no padding wants 180x105.
            targetWidth = (it.measuredWidth * xScale).toInt()
            targetHeight = (it.measuredHeight * yScale).toInt()
            widthSize += targetWidth + editorDrawableSize
            heightSize += targetHeight + editorDrawableSize
            // Reference distances are set only while they are still NaN, so only the first
            // measured size counts.
            if (scaleEditor.referenceX.isNaN() || scaleEditor.referenceY.isNaN()) {
                scaleEditor.apply {
                    referenceX = targetWidth / scaleSpeed
                    referenceY = targetHeight / scaleSpeed
                }
            }
        }
        // AT_MOST caps the desired size, EXACTLY takes the parent's size, and any other mode takes
        // the desired size.
        val measuredWidth = when (widthSpec.first) {
            MeasureSpec.AT_MOST -> min(widthSize, widthSpec.second)
            MeasureSpec.EXACTLY -> widthSpec.second
            else -> widthSize
        }
        val measuredHeight = when (heightSpec.first) {
            MeasureSpec.AT_MOST -> min(heightSize, heightSpec.second)
            MeasureSpec.EXACTLY -> heightSpec.second
            else -> heightSize
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val target = target ?: return
        val p = editorDrawableSize / 2

        // The child is laid out at its unscaled measured size; its top-left scaling then makes it
        // cover targetWidth by targetHeight from this same corner.
        var l = paddingLeft + p
        var t = paddingTop + p
        var r = l + target.measuredWidth
        var b = t + target.measuredHeight
        target.layoutParams.let {
            if (it is MarginLayoutParams) {
                l += it.leftMargin
                t += it.topMargin
                r += it.leftMargin
                b += it.topMargin
            }
        }
        target.layout(l, t, r, b)

        // Corner handle offsets start at the padding edge, half a handle before the child's
        // top-left, and are shifted by the displayed width and height.
        editors[0].setDrawableOffset(paddingLeft, paddingTop)
        editors[1].setDrawableOffset(targetWidth + paddingLeft, paddingTop)
        editors[2].setDrawableOffset(paddingLeft, targetHeight + paddingTop)
        editors[3].setDrawableOffset(paddingLeft + targetWidth, paddingTop + targetHeight)

        // Edge handles are centred across their edge by subtracting half their thickness, and each
        // one's length is the displayed edge it runs along.
        val cp = clipEditorSize / 2
        clipEditors[0].apply {
            longSide = targetHeight
            val offsetX = l - cp
            val offsetY = t
            setDrawableOffset(offsetX, offsetY)
        }
        clipEditors[1].apply {
            longSide = targetWidth
            val offsetX = l
            val offsetY = t - cp
            setDrawableOffset(offsetX, offsetY)
        }
        clipEditors[2].apply {
            longSide = targetHeight
            val offsetX = l + targetWidth - cp
            val offsetY = t
            setDrawableOffset(offsetX, offsetY)
        }
        clipEditors[3].apply {
            longSide = targetWidth
            val offsetX = l
            val offsetY = t + targetHeight - cp
            setDrawableOffset(offsetX, offsetY)
        }

        // Touch events reach the rotate handle as raw screen coordinates, so its centre is the
        // displayed child's centre in screen terms.
        getLocationOnScreen(screenPosition)
        rotateEditor.apply {
            centerX = screenPosition[0] + l + targetWidth / 2f
            centerY = screenPosition[1] + t + targetHeight / 2f
        }
    }

    /**
     * The child is drawn under the crop; restoring the canvas lets the mask and handles draw
     * outside it.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (target == null || canvas == null) return
        val saved = canvas.save()
        clip(canvas)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)

        drawClip(canvas)
        clipEditors.forEach { it.draw(canvas) }
        editors.forEach { it.draw(canvas) }
        if (Initilizer4BaseUI.debug) debugDraw(canvas)
    }

    private fun clip(canvas: Canvas) {
        // The child's displayed box in this view's coordinates, starting half a handle inside the
        // padding and shrunk by the four offsets.
        val offset = editorDrawableSize / 2f
        canvas.clipRect(
            paddingLeft + offset + clip.left,
            paddingTop + offset + clip.top,
            paddingLeft + offset + targetWidth + clip.right,
            paddingTop + offset + targetHeight + clip.bottom,
        )
    }

    // Masks the clipped-away strips (left, top, right, bottom) of the target area.
    private fun drawClip(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = clipColor
        val offset = editorDrawableSize / 2f
        val l = paddingLeft + offset
        val t = paddingTop + offset
        val clipLeft = l + clip.left
        // The left strip spans the full height up to the left crop edge: a left offset of 20 masks
        // the first 20 px.
        canvas.drawRect(l, t, clipLeft, t + targetHeight, paint)
        val clipRight = paddingLeft + offset + clip.right + targetWidth
        // The top strip spans only from the left crop edge to the right crop edge, so it does not
        // overlap the side strips.
        canvas.drawRect(clipLeft, t, clipRight, clip.top + t, paint)
        // Subtracting the negative clip.right reaches the child's full right edge: at width 200
        // with right -30 this masks 170 to 200.
        canvas.drawRect(clipRight, t, clipRight - clip.right, t + targetHeight, paint)
        val bottomLeft = paddingLeft + offset + clip.left
        // The bottom strip uses the same subtraction below the kept bottom edge and spans the kept
        // width.
        val clipBottom = paddingTop + offset + targetHeight + clip.bottom
        canvas.drawRect(
            bottomLeft,
            clipBottom,
            paddingLeft + offset + targetWidth + clip.right,
            clipBottom - clip.bottom,
            paint
        )
    }

    private fun debugDraw(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.BLACK
        }
        // Outlines the area inside the padding.
        canvas.drawRect(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat(),
            paint
        )
    }

    /**
     * Called after a crop edge moves: true updates the top and bottom handles, and false updates
     * the left and right ones.
     */
    private fun invalidateClipEditors(vertical: Boolean) {
        fun ClipEditorDrawable.invalidate(include: Boolean) {
            if (include) {
                // The handle is shortened by the total crop on its axis and starts at the kept
                // start: left 20 with right -30 gives a longSideOffset of 50 and offsetX 20.
                longSideOffset = (clip.left - clip.right).toInt()
                offsetX = clip.left.toInt()
            } else {
                longSideOffset = (clip.top - clip.bottom).toInt()
                offsetY = clip.top.toInt()
            }
        }
        if (vertical) {
            clipEditors[1].invalidate(true)
            clipEditors[3].invalidate(true)
        } else {
            clipEditors[0].invalidate(false)
            clipEditors[2].invalidate(false)
        }
        invalidate()
    }

    private fun ensureTarget() {
        target = getChildAt(0)
        target!!.apply {
            editableTarget = this as? EditableView
            // A top-left pivot makes zooming grow the child right and down from the fixed corner
            // set in onLayout, which matches targetWidth and targetHeight.
            pivotX = 0f
            pivotY = 0f
        }
    }

    /**
     * Claiming the handle drawables lets their invalidateSelf and scheduled callbacks reach this
     * view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        if (super.verifyDrawable(who)) return true
        editors.forEach { if (it.drawable == who) return true }
        clipEditors.forEach { if (it.drawable == who) return true }
        return false
    }

    /**
     * Every child gets MarginLayoutParams, so the margin branches in onMeasure and onLayout apply.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        // When unfocused, default handling turns a tap into performClick.
        if (!hasFocus) {
            return super.onTouchEvent(event)
        }

        // Handles are hit-tested with local coordinates but driven with raw screen coordinates,
        // which do not shift when moving or rotating changes this view's translation and rotation
        // mid-drag.
        val x = event!!.rawX
        val y = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                findFocusEditor(event.x, event.y)
                focusEditor?.onDownEvent(x, y)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                focusEditor?.onUpEvent(x, y)
                focusEditor = null
            }
            MotionEvent.ACTION_MOVE -> focusEditor?.onMoveEvent(x, y)
        }
        // Returning false on a DOWN that hits no handle stops the rest of that gesture from coming
        // here.
        return focusEditor != null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        // While focused, every gesture is taken from the child, so it gets no touches during
        // editing.
        return hasFocus
    }

    override fun performClick(): Boolean {
        if (target == null) {
            return super.performClick()
        }
        // With a target, a click always sets focus and reports itself handled.
        super.performClick()
        hasFocus = true
        return true
    }

    private fun findFocusEditor(x: Float, y: Float) {
        if (target == null) {
            focusEditor = null
            return
        }
        // Corner handles are tested first, so where a corner handle overlaps an edge handle, the
        // corner one wins.
        editors.forEach {
            if (it.canHandleEvent(x, y)) {
                focusEditor = it
                return
            }
        }
        if (focusEditor != null) return
        clipEditors.forEach {
            if (it.canHandleEvent(x, y)) {
                focusEditor = it
                return
            }
        }
    }
}

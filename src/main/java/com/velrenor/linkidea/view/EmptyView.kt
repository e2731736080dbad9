/*
 * Shows a placeholder for an empty list and keeps it in step with a bound RecyclerView. At
 * construction it inflates its layout and reads XML attributes to choose between two title modes:
 * a two-part title with a center image, or a single title. Outside the layout editor it starts
 * hidden. After bindRecyclerView registers an adapter observer, each data change recounts the
 * items. At zero items the placeholder shows and the list becomes invisible; otherwise the reverse
 * happens. The show property and the setVisibility override feed each other, so either one can
 * toggle the view.
 */
package com.velrenor.linkidea.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.applyThemeAndStyle
import com.velrenor.linkidea.R

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val title1: TextView
    private val title2: TextView
    private val titleCenterIv: ImageView
    private val title: TextView
    private val desc: TextView

    /**
     * Its current adapter is what onChange counts; it stays null until bindRecyclerView runs.
     */
    private var bindingRecyclerView: RecyclerView? = null

    /**
     * The adapter the observer was registered on, kept so it can be unregistered even if the
     * RecyclerView's adapter is later replaced.
     */
    private var bindingAdapter: RecyclerView.Adapter<*>? = null

    private var showCenterTitle: Boolean = true

    var show: Boolean = false
        set(newValue) {
            val oldValue = field
            // The second test also fires when the real visibility differs from the flag. For
            // example, with the flag true, setVisibility(INVISIBLE) leads here with false. The
            // flag turns false and visibility is rewritten as GONE. That re-enters setVisibility,
            // which stops because flag and state now agree.
            if (oldValue != newValue || (visibility == View.VISIBLE) != newValue) {
                field = newValue
                visibility = if (newValue) View.VISIBLE else View.GONE
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER

        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        titleCenterIv = findViewById(R.id.title_center_iv)
        title = findViewById(R.id.title)
        desc = findViewById(R.id.desc)

        // The title mode is applied first, so the branch below reads only the attributes for that
        // mode. A missing image attribute gives resource id 0.
        context.applyThemeAndStyle(attrs, defStyleAttr, defStyleRes, R.styleable.EmptyView, 0) {
            setShowCenterTitle(it.getBoolean(R.styleable.EmptyView_ev_title_show_center, true))
            if (showCenterTitle) {
                title1.text = it.getString(R.styleable.EmptyView_ev_title1)
                title2.text = it.getString(R.styleable.EmptyView_ev_title2)
                titleCenterIv.setImageResource(it.getResourceId(R.styleable.EmptyView_ev_title_center_iv, 0))
            } else {
                title.text = it.getString(R.styleable.EmptyView_ev_title)
            }
            desc.text = it.getString(R.styleable.EmptyView_ev_desc)
        }

        // 预览时默认不隐藏
        show = isInEditMode
    }

    private val recyclerViewObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            onChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChange()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChange()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChange()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChange()
        }

        private fun onChange() {
            // Counts the RecyclerView's current adapter, not bindingAdapter. With no bound view or
            // no adapter, nothing changes.
            val count = bindingRecyclerView?.adapter?.itemCount ?: return
            if (count == 0) {
                show = true
                // INVISIBLE keeps the list's layout space while the placeholder is shown.
                bindingRecyclerView!!.visibility = INVISIBLE
            } else {
                show = false
                bindingRecyclerView!!.visibility = VISIBLE
            }
        }
    }

    private fun setShowCenterTitle(value: Boolean) {
        showCenterTitle = value
        if (value) {
            title1.visibility = View.VISIBLE
            title2.visibility = View.VISIBLE
            titleCenterIv.visibility = View.VISIBLE
            title.visibility = View.GONE
        } else {
            title1.visibility = View.GONE
            title2.visibility = View.GONE
            titleCenterIv.visibility = View.GONE
            title.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors outside visibility changes into show. The show setter then turns any state other
     * than VISIBLE into GONE.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        show = visibility == View.VISIBLE
    }

    /**
     * Switches to center-title mode; t1 and t2 are used as string resource ids.
     */
    fun setTitle(t1: Int, t2: Int, @DrawableRes img: Int) {
        this.title1.setText(t1)
        this.title2.setText(t2)
        titleCenterIv.setImageResource(img)
        setShowCenterTitle(true)
    }

    fun setTitle(@StringRes title: Int) {
        this.title.setText(title)
        setShowCenterTitle(false)
    }

    fun setDesc(@StringRes desc: Int) {
        this.desc.setText(desc)
    }

    /**
     * The RecyclerView must already have an adapter. The observer is removed from the adapter it
     * was registered on before moving to the new one.
     */
    fun bindRecyclerView(rv: RecyclerView) {
        if (bindingRecyclerView != null) {
            // Detaches from the previous adapter so its data changes no longer toggle this view.
            bindingAdapter?.unregisterAdapterDataObserver(recyclerViewObserver)
        }
        bindingRecyclerView = rv
        // Throws if the RecyclerView has no adapter yet.
        bindingAdapter = rv.adapter!!
        rv.adapter!!.registerAdapterDataObserver(recyclerViewObserver)
        // Only the placeholder is set here. The RecyclerView's own visibility is first adjusted on
        // the next data change.
        show = rv.adapter!!.itemCount == 0
    }
}

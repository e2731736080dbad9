/*
 * Shows the toolbar title in its own single-line, end-ellipsized text view centred in the toolbar
 * instead of the built-in title. Text appearance and colour are kept in fields, so the view
 * created on the first non-empty setTitle picks them up. Later changes are applied to it directly.
 */
package com.nordania.baseui

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

class CenterTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(context, attrs, defStyleAttr) {
    private var titleView: TextView? = null
    private var mTitleTextAppearance = 0
    private var mTitleTextColor: ColorStateList? = null

    init {
        // The theme's title text appearance is read once and stored through
        // setTitleTextAppearance.
        applyThemeAndStyle(context, attrs, defStyleAttr, 0, androidx.appcompat.R.styleable.Toolbar, 0) {
            mTitleTextAppearance =
                it.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0)
            setTitleTextAppearance(context, mTitleTextAppearance)
        }
    }

    override fun setTitle(title: CharSequence?) {
        // super.setTitle is never called, so the built-in title stays unused; a null or empty
        // title hides the view, and any other title creates it once or shows it again.
        if (!title.isNullOrEmpty()) {
            if (titleView == null) {
                titleView = AppCompatTextView(context).apply {
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                    if (mTitleTextAppearance != 0) {
                        setTextAppearance(mTitleTextAppearance)
                    }
                    if (mTitleTextColor != null) {
                        setTextColor(mTitleTextColor)
                    }
                }
                // Gravity.CENTER on the toolbar's layout params centres the view in the toolbar.
                addView(titleView, generateDefaultLayoutParams().apply {
                    gravity = Gravity.CENTER
                })
            } else {
                titleView!!.visibility = VISIBLE
            }
        } else {
            if (titleView != null) {
                titleView!!.visibility = GONE
            }
        }
        titleView?.text = title
    }

    override fun setTitleTextColor(color: ColorStateList) {
        mTitleTextColor = color
        titleView?.setTextColor(color)
    }

    override fun setTitleTextColor(color: Int) {
        setTitleTextColor(ColorStateList.valueOf(color))
    }

    /**
     * Only stores and applies the resource id; the context argument is not used.
     */
    override fun setTitleTextAppearance(context: Context?, resId: Int) {
        mTitleTextAppearance = resId
        titleView?.setTextAppearance(resId)
    }
}

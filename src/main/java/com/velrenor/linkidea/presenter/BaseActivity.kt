/*
 * Makes the status bar transparent and lets the layout draw beneath it after every setContentView
 * overload, and wires a toolbar's navigation button to back navigation. Subclasses pick dark or
 * light status bar icons through isLightTheme.
 */
package com.velrenor.linkidea.presenter

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Each overload applies the window setup only after the super call, so the flags are set once
     * the content view exists.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setWindowFlags()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setWindowFlags()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setWindowFlags()
    }

    /**
     * Defaults to true, which adds the light status bar flag for dark icons; return false on dark
     * screens.
     */
    open val isLightTheme: Boolean
        get() = true

    private fun setWindowFlags() {
        // Below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This assignment replaces any earlier visibility flags, so the light flag below is
            // OR-ed in to keep both layout flags.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
            if (isLightTheme) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Without this flag the transparent status bar colour set next would not be drawn by
            // the window.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    protected fun bindToolBar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


}

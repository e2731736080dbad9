package com.velrenor.linkidea.view

import android.content.Context
import android.util.AttributeSet
import jp.wasabeef.richeditor.RichEditor

/**
 * The note editor of NewStatusActivity: wasabeef's RichEditor with a one-argument insertImage.
 */
class CustomRichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : RichEditor(context, attrs, defStyleAttr) {

    /**
     * Inserts an image at the caret with an empty alt text.
     */
    fun insertImage(url: String) {
        insertImage(url, "")
    }
}

/*
 * Applies each alignment chosen in the popup to the status editor. The align tool icon is swapped
 * and the matching alignment is set on the content field.
 */
package com.velrenor.linkidea.presenter.status

import com.velrenor.linkidea.R
import com.velrenor.linkidea.presenter.main.popup.Align
import com.velrenor.linkidea.presenter.main.popup.Callback

class NewStatusAlignCallback(private val activity:NewStatusActivity) : Callback {

    override fun onChecked(align: Align) {
        // The icon and the editor alignment change together, so the toolbar icon matches the text.
        // Any other Align value leaves both unchanged.
        when (align) {

            Align.Left -> {
                activity.binding.toolsAlign.setImageResource(R.drawable.ic_vector_align_left)
                activity.binding.editContent.setAlignLeft()
            }
            Align.Center -> {
                activity.binding.toolsAlign.setImageResource(R.drawable.iv_vector_align_center)
                activity.binding.editContent.setAlignCenter()
            }
            Align.Right -> {
                activity.binding.toolsAlign.setImageResource(R.drawable.ic_vector_align_right)
                activity.binding.editContent.setAlignRight()
            }
            else -> {

            }
        }
    }
}

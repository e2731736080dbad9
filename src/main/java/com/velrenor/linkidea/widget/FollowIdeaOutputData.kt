/*
 * Writes the mapped list into the reply intent under "idea_lists", which FollowIdeaWidgetProvider
 * reads back. A null list is passed through as is.
 */
package com.velrenor.linkidea.widget

import android.content.Intent
import com.velrenor.linkidea.presenter.setting.IdeaExport

class FollowIdeaOutputData : Function2<Intent, ArrayList<IdeaExport>?, Unit>{
    override fun invoke(intent: Intent, result: ArrayList<IdeaExport>?) {
        intent.putParcelableArrayListExtra("idea_lists", result)
    }

}

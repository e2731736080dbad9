/*
 * A widget that shows one followed idea. Its input is Unit, and the reply carries an
 * ArrayList<IdeaExport> under valueKey. The three service classes supply reading, mapping and
 * writing for the processing step. invoke renders only the first idea of the list onto every
 * widget id. Each view gets a create button and a root click target, and shows the title, up to
 * three styled actions, a progress label and a creation date. A null or empty list leaves the text
 * fields unset.
 */
package com.velrenor.linkidea.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.widget.RemoteViews
import com.nordania.baseui.logLazy
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.setting.IdeaExport
import com.velrenor.linkidea.util.KV
import java.util.Calendar
import java.util.Locale

/**
 * This must equal the literal used in FollowIdeaOutputData. If it differs, parseOutputData returns
 * null and no idea is shown.
 */
private const val valueKey = "idea_lists"

class FollowIdeaWidgetProvider : BaseAppWidgetProvider<Unit, ArrayList<IdeaExport>>() {
    /**
     * The fully qualified class name serves as the key that ties a reply to this provider.
     */
    override val contractKey: String = FollowIdeaWidgetProvider::class.java.name
    override val inputData: (Intent, Unit) -> Unit = UnitPutDataToIntent()
    override val input: Unit = Unit

    override val parseOutputData: (Context, Intent) -> ArrayList<IdeaExport>? = { _, intent->
        intent.getParcelableArrayListExtra(valueKey)
    }

    override val serviceInputData = UnitGetDataFromIntent::class.java
    override val serviceOutputData = FollowIdeaOutputData::class.java
    override val serviceMapData = FollowIdeaDataMapper::class.java

    override fun invoke(context: Context, ids: IntArray, list: ArrayList<IdeaExport>?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Every widget id gets the same idea: the first in the list, or null.
        val idea = list?.firstOrNull()
        ids.forEach {
            appWidgetManager.updateAppWidget(
                it,getIdeaRemoteView(context, idea)
            )
        }
    }

    /**
     * With no user in KV, this returns a PendingIntent to the app's launch activity. Otherwise it
     * returns null.
     */
    private fun checkPendingIntent(context: Context): PendingIntent?{
        if(KV.user() == null){
            logLazy { "@@@user is null" }

            return PendingIntent.getActivity(context, 0,
                context.packageManager.getLaunchIntentForPackage(context.packageName),0
            )
        }
        logLazy { "@@@user not null" }
        return null
    }

    private fun checkNewIdeaPendingIntent(context: Context): PendingIntent?{

        // With no user, the create button opens the launch activity instead of NewIdeaActivity.
        return checkPendingIntent(context) ?: PendingIntent.getActivity(
            context, 0, Intent(context, NewIdeaActivity::class.java),0)
    }

    /**
     * The root click opens the launch activity whether or not a user exists.
     */
    private fun openCurrent(context: Context): PendingIntent?{
        return PendingIntent.getActivity(context, 0,
            context.packageManager.getLaunchIntentForPackage(context.packageName),0
        )
    }

    private fun getIdeaRemoteView(context: Context, idea: IdeaExport?): RemoteViews{
        return RemoteViews(context.packageName, R.layout.widget_follow_idea).apply {
            setOnClickPendingIntent(R.id.create_idea_btn, checkNewIdeaPendingIntent(context))
            setOnClickPendingIntent(R.id.root, openCurrent(context))

            idea?.let {
                setTextViewText(R.id.idea_title, it.name)
                setTextViewText(R.id.idea_actions, getActionsText(it))
                setTextViewText(R.id.idea_progress, getProgressText(it))
                setTextViewText(R.id.idea_create_time, getCreateTimeText(it))
            }
        }
    }

    private fun getProgressText(idea: IdeaExport): String {

        // Computed as an idea's own progress: 1 of 3 gives 33%, and a partly finished idea never
        // reads as finished or as not started. An idea without actions counts as not started.
        val finish = (idea.actions?.filter { it.progress == 100 }?.size) ?: 0
        val total =  idea.actions?.size ?: 0
        val scale = Idea.progressOf(finish, total)
        // The label depends only on scale: 0 and 100 get fixed texts, and any other value shows
        // the number, such as 50 giving "进行中，50%".
        return if(scale == 0){
            "未开始"
        }else if(scale == 100){
            "已完成"
        }else{
            "进行中，$scale%"
        }
    }

    private fun getCreateTimeText(idea: IdeaExport): String {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = idea.createTime

        // Calendar.MONTH is zero-based, so January's 0 shows as 1. The parts are not zero-padded.
        return "${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH)+1}/${calendar.get(
            Calendar.DAY_OF_MONTH)}创建"


    }

    /**
     * Shows at most three actions, one per line. The fourth index stops the loop and adds "...".
     * So five actions show three lines plus "...", while exactly three show no ellipsis. Progress
     * 0 stays plain, 100 gets a strikethrough, and any other value is underlined.
     */
    private fun getActionsText(idea: IdeaExport): CharSequence {

        val builder = SpannableStringBuilder()

        var hasMoreAction = false

        idea.actions?.let {  actions ->


            for((index, value) in actions.withIndex()){

                if(index >= 3){
                    hasMoreAction = true
                    break
                }

                val child = SpannableStringBuilder(value.name).also {
                    when(value.progress){
                        0 ->{}
                        100 -> it.setSpan(StrikethroughSpan(), 0, value.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        else -> it.setSpan(UnderlineSpan(), 0, value.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }

                builder.append(child).append("\n")
            }
            if(hasMoreAction){
                builder.append("...")
            }
        }

        return builder
    }
}

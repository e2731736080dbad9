/*
 * Shows an analysis screen with two pie charts and a set of weekly progress bars: idea counts by
 * status, action counts by status, and weekly activity counts. Data comes from three injected use
 * cases and is rendered on the main thread in one coroutine. That coroutine runs when the view is
 * created and again on every resume after the first. The fragment is its own CoroutineScope on a
 * shared Job. The Job's children are cancelled when the view is destroyed, and the Job itself and
 * the Koin scope are closed when the fragment is destroyed.
 */
package com.velrenor.linkidea.presenter.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.nordania.baseui.toResColor
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentAnalysis2Binding
import com.velrenor.linkidea.interactors.idea.ActionCount
import com.velrenor.linkidea.interactors.idea.ActionReviewUseCase
import com.velrenor.linkidea.interactors.idea.GetCountByStatus
import com.velrenor.linkidea.interactors.idea.IdeaCount
import com.velrenor.linkidea.interactors.idea.WeeklyCountData
import com.velrenor.linkidea.interactors.idea.WeeklyProgressUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class Analysis2Fragment : Fragment(), CoroutineScope, KoinScopeComponent {
    /**
     * The Koin scope is created by the newScope delegate and must be released by closeScope in
     * onDestroy; otherwise it outlives the fragment.
     */
    override val scope: Scope by newScope()

    /**
     * Backing field for binding. It is assigned in onCreateView and set back to null in
     * onDestroyView, so it follows the view's lifetime, not the fragment's.
     */
    private var _binding: FragmentAnalysis2Binding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding. Any access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * The use cases are resolved lazily through Koin's inject delegate on first access, which
     * happens inside loadData.
     */
    private val actionReviewUseCase: ActionReviewUseCase by inject()
    private val ideaCountUseCase: GetCountByStatus by inject()
    private val weeklyDataUseCase: WeeklyProgressUseCase by inject()
    /**
     * Prevents a duplicate load on first display. onViewCreated already calls loadData, and the
     * first onResume follows right after, so that resume is skipped. Example: open the screen and
     * it loads once; go to another screen and come back, and onResume loads again.
     */
    private var firstResume = true

    // 所有协程共用同一个 Job，onDestroy 时统一取消
    private val job = Job()

    /**
     * Every launch in this class runs on the main dispatcher as a child of job. Cancelling job or
     * its children therefore stops all pending loads.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAnalysis2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both charts are styled before loadData so the data set assigned later is drawn with
        // these settings.
        binding.ideaPieChart.stylePieChart()
        binding.actionPieChart.stylePieChart()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // The check runs before the flag is cleared, so only the very first resume is skipped.
        if (!firstResume) loadData()
        if (firstResume) firstResume = false
    }


    /**
     * Shared styling for both charts: no description, a full pie with no centre hole, no rotation
     * or tap highlight, and raw values instead of percentages. The legend settings here are
     * overridden in practice, because both show methods later set legend.isEnabled to false.
     */
    private fun PieChart.stylePieChart(){
        description = null
        setDrawHoleEnabled(false)
        isRotationEnabled = false
        isHighlightPerTapEnabled = false
        setUsePercentValues(false)
        setEntryLabelColor(R.color.pie_value_color.toResColor())
        this.setEntryLabelTextSize(10f)
        val legend = this.legend
        legend.textSize = 8f
        legend.textColor = LegendTextColor
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.setWordWrapEnabled(true)
        legend.yEntrySpace = 10f
        legend.formToTextSpace = 3f
    }

    /**
     * Only the children are cancelled, not job itself, so a recreated view can launch new loads on
     * the same job. Cancellation comes before _binding is cleared, so a suspended load does not
     * resume and then touch the cleared binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
        _binding = null
    }

    /**
     * After this, coroutineContext.cancel() cancels job permanently. Any later launch in this
     * fragment would start already cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
    }

    /**
     * Starts one coroutine that runs three single-value flows in sequence. Each collect suspends
     * until its flow finishes, so the idea pie is drawn first, then the action pie, then the
     * weekly bars. If a use case throws, the coroutine ends and the sections after it are not
     * updated. flowOn(Dispatchers.Main) keeps the use-case calls on the main dispatcher, the same
     * one the collectors use. Every call launches a new coroutine, so a quick resume while a load
     * is still running lets two loads run at the same time.
     */
    private fun loadData() {
        launch {
            //1、观察Idea的饼状图
            flow { emit(ideaCountUseCase()) }
                .flowOn(Dispatchers.Main)
                .collect { ideaCount -> showIdeaPie(ideaCount) }

            //2、观察Action的饼状图
            flow { emit(actionReviewUseCase()) }
                .flowOn(Dispatchers.Main)
                .collect { actionCount -> showActionPie(actionCount) }

            //3、观察单周数据的变化
            flow { emit(weeklyDataUseCase()) }
                .flowOn(Dispatchers.Main)
                .collect { data ->
                    showWeeklyData(data)
                }
        }
    }

    /**
     * Picks one of three displays. If total() is zero, only the empty image is shown. If one
     * status count equals total(), a single label with that count is shown, tinted with that
     * status's color, in place of a one-slice pie. Otherwise a pie is built. The statuses are
     * tested in the order not-started, doing, complete, abandoned. Example: if total() is 5 and
     * doing is 5, the label reads "5个" on the pie_color2 tint.
     */
    private fun showIdeaPie(ideaCount: IdeaCount) {
        // The total label is set before any early return, so it updates in all three display
        // modes.
        binding.tvIdeaTotal.text = "${ideaCount.total()}个"
        if (ideaCount.total() == 0L) {
            binding.ivIdeaEmpty.visibility = View.VISIBLE
            binding.ideaPieChart.visibility = View.GONE
            binding.tvIdeaSingle.visibility = View.GONE
            return
        }
        if (ideaCount.notStart == ideaCount.total()) {
            binding.ivIdeaEmpty.visibility = View.GONE
            binding.ideaPieChart.visibility = View.GONE
            binding.tvIdeaSingle.visibility = View.VISIBLE
            binding.tvIdeaSingle.text = "${ideaCount.notStart}个"
            ViewCompat.setBackgroundTintList(binding.tvIdeaSingle, ColorStateList.valueOf(R.color.pie_color1.toResColor()))
            return
        }
        if (ideaCount.doing == ideaCount.total()) {
            binding.ivIdeaEmpty.visibility = View.GONE
            binding.ideaPieChart.visibility = View.GONE
            binding.tvIdeaSingle.visibility = View.VISIBLE
            binding.tvIdeaSingle.text = "${ideaCount.doing}个"
            ViewCompat.setBackgroundTintList(binding.tvIdeaSingle, ColorStateList.valueOf(R.color.pie_color2.toResColor()))
            return
        }
        if (ideaCount.complete == ideaCount.total()) {
            binding.ivIdeaEmpty.visibility = View.GONE
            binding.ideaPieChart.visibility = View.GONE
            binding.tvIdeaSingle.visibility = View.VISIBLE
            binding.tvIdeaSingle.text = "${ideaCount.complete}个"
            ViewCompat.setBackgroundTintList(binding.tvIdeaSingle, ColorStateList.valueOf(R.color.pie_color3.toResColor()))
            return
        }
        if (ideaCount.abandon == ideaCount.total()) {
            binding.ivIdeaEmpty.visibility = View.GONE
            binding.ideaPieChart.visibility = View.GONE
            binding.tvIdeaSingle.visibility = View.VISIBLE
            binding.tvIdeaSingle.text = "${ideaCount.abandon}个"
            ViewCompat.setBackgroundTintList(binding.tvIdeaSingle, ColorStateList.valueOf(R.color.pie_color4.toResColor()))
            return
        }
        // Each branch sets all three views explicitly. A display mode left over from an earlier
        // load is therefore always replaced.
        binding.tvIdeaSingle.visibility = View.GONE
        binding.ivIdeaEmpty.visibility = View.GONE
        binding.ideaPieChart.visibility = View.VISIBLE
        // Entries and colors are appended together so the color at index i belongs to slice i.
        // Zero-count statuses are skipped in both lists. Example: with doing = 0, the colors are
        // pie_color1, pie_color3 and pie_color4 for three slices.
        val dataValues = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        if (ideaCount.notStart != 0L) {
            // These are color resource ids, not color values. setColors(int[], Context) at the end
            // resolves them through the context.
            colors.add(R.color.pie_color1)
            // Slice size comes from the percent getter, while the slice label shows the raw count.
            dataValues.add(PieEntry(ideaCount.getNoStartPercent(), "${ideaCount.notStart}个"))
        }
        if (ideaCount.doing != 0L) {
            colors.add(R.color.pie_color2)
            dataValues.add(PieEntry(ideaCount.getDoingPercent(), "${ideaCount.doing}个"))
        }
        if (ideaCount.complete != 0L) {
            colors.add(R.color.pie_color3)
            dataValues.add(PieEntry(ideaCount.getCompletePercent(), "${ideaCount.complete}个"))
        }
        if (ideaCount.abandon != 0L) {
            colors.add(R.color.pie_color4)
            dataValues.add(PieEntry(ideaCount.getAbandonPercent(), "${ideaCount.abandon}个"))
        }
        // The data set label is empty because the legend is disabled. setDrawValues(false) hides
        // the numeric slice values, so only the count labels appear.
        val ideaPieDataSet = PieDataSet(dataValues, "")
        ideaPieDataSet.setDrawValues(false)
        // Count labels are drawn outside each slice, joined by a two-part white line with each
        // part 0.5 long, starting halfway into the slice (50 percent offset).
        ideaPieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        ideaPieDataSet.valueLinePart1Length = 0.5f      // 和外部连接线的距离
        ideaPieDataSet.valueLinePart2Length = 0.5f
        ideaPieDataSet.valueLineWidth = 1f
        ideaPieDataSet.valueLineColor = R.color.white.toResColor()
        ideaPieDataSet.valueLinePart1OffsetPercentage = 50f
        ideaPieDataSet.setColors(colors.toIntArray(), requireContext())

        val pieData = PieData()
        pieData.setDataSet(ideaPieDataSet)
        binding.ideaPieChart.data = pieData
        // 禁用提示
        binding.ideaPieChart.legend.isEnabled = false
        // notifyDataSetChanged lets the chart recompute from the new data before invalidate
        // redraws it.
        binding.ideaPieChart.notifyDataSetChanged()
        binding.ideaPieChart.invalidate()
    }

    /**
     * Follows the same three-mode logic as showIdeaPie, but the fourth status is overdue instead
     * of abandoned, shown with the same fourth color. The status order is not-started, doing,
     * complete, overdue. The chart is redrawn with invalidate alone.
     */
    private fun showActionPie(actionCount: ActionCount) {
        binding.tvActionTotal.text = "${actionCount.total()}个"
        if (actionCount.total() == 0L) {
            binding.ivActionEmpty.visibility = View.VISIBLE
            binding.actionPieChart.visibility = View.GONE
            binding.tvActionSingle.visibility = View.GONE
            return
        }
        if (actionCount.notStart == actionCount.total()) {
            binding.ivActionEmpty.visibility = View.GONE
            binding.actionPieChart.visibility = View.GONE
            binding.tvActionSingle.visibility = View.VISIBLE
            binding.tvActionSingle.text = "${actionCount.notStart}个"
            ViewCompat.setBackgroundTintList(binding.tvActionSingle, ColorStateList.valueOf(R.color.pie_color1.toResColor()))
            return
        }
        if (actionCount.doing == actionCount.total()) {
            binding.ivActionEmpty.visibility = View.GONE
            binding.actionPieChart.visibility = View.GONE
            binding.tvActionSingle.visibility = View.VISIBLE
            binding.tvActionSingle.text = "${actionCount.doing}个"
            ViewCompat.setBackgroundTintList(binding.tvActionSingle, ColorStateList.valueOf(R.color.pie_color2.toResColor()))
            return
        }
        if (actionCount.complete == actionCount.total()) {
            binding.ivActionEmpty.visibility = View.GONE
            binding.actionPieChart.visibility = View.GONE
            binding.tvActionSingle.visibility = View.VISIBLE
            binding.tvActionSingle.text = "${actionCount.complete}个"
            ViewCompat.setBackgroundTintList(binding.tvActionSingle, ColorStateList.valueOf(R.color.pie_color3.toResColor()))
            return
        }
        if (actionCount.overdue == actionCount.total()) {
            binding.ivActionEmpty.visibility = View.GONE
            binding.actionPieChart.visibility = View.GONE
            binding.tvActionSingle.visibility = View.VISIBLE
            binding.tvActionSingle.text = "${actionCount.overdue}个"
            ViewCompat.setBackgroundTintList(binding.tvActionSingle, ColorStateList.valueOf(R.color.pie_color4.toResColor()))
            return
        }
        // In this mode the empty image and single label are hidden and the pie is shown, with
        // entries and colors built in lockstep as for ideas.
        binding.ivActionEmpty.visibility = View.GONE
        binding.actionPieChart.visibility = View.VISIBLE
        binding.tvActionSingle.visibility = View.GONE
        val dataValues = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        if (actionCount.notStart != 0L) {
            colors.add(R.color.pie_color1)
            dataValues.add(PieEntry(actionCount.getNoStartPercent(), "${actionCount.notStart}个"))
        }
        if (actionCount.doing != 0L) {
            colors.add(R.color.pie_color2)
            dataValues.add(PieEntry(actionCount.getDoingPercent(), "${actionCount.doing}个"))
        }
        if (actionCount.complete != 0L) {
            colors.add(R.color.pie_color3)
            dataValues.add(PieEntry(actionCount.getCompletePercent(), "${actionCount.complete}个"))
        }
        if (actionCount.overdue != 0L) {
            colors.add(R.color.pie_color4)
            dataValues.add(PieEntry(actionCount.getOverDuePercent(), "${actionCount.overdue}个"))
        }
        val actionPieDataSet = PieDataSet(dataValues, "")
        actionPieDataSet.setDrawValues(false)
        actionPieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        actionPieDataSet.valueLinePart1Length = 0.5f      // 和外部连接线的距离
        actionPieDataSet.valueLinePart2Length = 0.5f
        actionPieDataSet.valueLineWidth = 1f
        actionPieDataSet.valueLineColor = R.color.white.toResColor()
        actionPieDataSet.valueLinePart1OffsetPercentage = 50f
        actionPieDataSet.setColors(colors.toIntArray(), requireContext())

        val pieData = PieData()
        pieData.setDataSet(actionPieDataSet)
        binding.actionPieChart.data = pieData
        // 禁用提示
        binding.actionPieChart.legend.isEnabled = false
        binding.actionPieChart.invalidate()
    }

    /**
     * Each of the eight bars takes its progress from weeklyData.getPercent applied to the matching
     * count. Each text view shows a fixed label followed by that raw count. The bars and labels
     * are set separately, so a new weekly field needs both a progress line and a text line.
     */
    private fun showWeeklyData(weeklyData: WeeklyCountData) {
        binding.newIdeaProgress.progress = weeklyData.getPercent(weeklyData.newIdea)
        binding.newActionProgress.progress = weeklyData.getPercent(weeklyData.newAction)
        binding.completeIdeaProgress.progress = weeklyData.getPercent(weeklyData.completeIdea)
        binding.completeActionProgress.progress = weeklyData.getPercent(weeklyData.completeAction)
        binding.changeIdeaProgress.progress = weeklyData.getPercent(weeklyData.changedIdea)
        binding.changeActionProgress.progress = weeklyData.getPercent(weeklyData.changedAction)
        binding.abandonIdeaProgress.progress = weeklyData.getPercent(weeklyData.abandonIdea)
        binding.overDueActionProgress.progress = weeklyData.getPercent(weeklyData.overdueAction)

        binding.newIdeaTv.text = "本周新增的念想 ${weeklyData.newIdea}"
        binding.newActionTv.text = "本周新增的行动 ${weeklyData.newAction}"
        binding.completeIdeaTv.text = "本周完成的念想 ${weeklyData.completeIdea}"
        binding.completeActionTv.text = "本周完成的行动 ${weeklyData.completeAction}"
        binding.changeIdeaTv.text = "本周有进展念想 ${weeklyData.changedIdea}"
        binding.changeActionTv.text = "本周有进展行动 ${weeklyData.changedAction}"
        binding.abandonIdeaTv.text = "本周放弃的念想 ${weeklyData.abandonIdea}"
        binding.overDueActionTv.text = "本周已过期行动 ${weeklyData.overdueAction}"
    }


    companion object {
        /**
         * The hex literal is larger than Int.MAX_VALUE and so is typed as Long. toInt() keeps the
         * same 32 bits as an opaque ARGB color int for the legend text.
         */
        const val LegendTextColor = 0xFF7D7D7E.toInt()
    }

}

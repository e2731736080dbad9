/*
 * Shows idea statistics: counts per IdeaType, counts per completion status, and a three-page
 * banner that pages itself, built from the type counts. onCreateView binds the count views, and
 * onViewCreated wires the type cards and launches two main-thread coroutines, each calling one use
 * case once. The type-count result feeds both showIdeaCount and refreshBanner. refreshBanner
 * installs the banner adapter and starts a Timer; onResume restarts that timer, while onPause and
 * onDestroy cancel it. onDestroy also cancels the coroutine Job.
 */
package com.velrenor.linkidea.presenter.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.interactors.idea.GetCountByStatus
import com.velrenor.linkidea.interactors.idea.GetIdeaCountUseCase
import com.velrenor.linkidea.presenter.AllIdeaActivity
import com.velrenor.linkidea.view.ActionDataView
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AnalysisFragment : Fragment(), CoroutineScope {
    private val getCountUseCase: GetIdeaCountUseCase by inject()
    private val ideaStatusCountUseCase: GetCountByStatus by inject()
    private lateinit var tvDreamCount: TextView
    private lateinit var tvIdealCount: TextView
    private lateinit var tvFantasizeCount: TextView

    private lateinit var completeDataView: ActionDataView
    private lateinit var inProgressDataView: ActionDataView
    private lateinit var abandonDataView: ActionDataView
    private var bannerTimer: Timer? = null

    /**
     * Each card listener opens AllIdeaActivity with the card's IdeaType under the extra key
     * "key_idea_type"; the three listeners differ only in that value.
     */
    private val dreamOnClickListener = View.OnClickListener {
        val intent = Intent(context, AllIdeaActivity::class.java)
        intent.putExtra("key_idea_type", IdeaType.Dream)
        startActivity(intent)
    }
    private val idealOnClickListener = View.OnClickListener {
        val intent = Intent(context, AllIdeaActivity::class.java)
        intent.putExtra("key_idea_type", IdeaType.Ideal)
        startActivity(intent)
    }
    private val fantasizeOnClickListener = View.OnClickListener {
        val intent = Intent(context, AllIdeaActivity::class.java)
        intent.putExtra("key_idea_type", IdeaType.Fantasize)
        startActivity(intent)
    }

    companion object {
        /**
         * Number of banner pages: getItemCount returns it, and the timer uses it to decide when to
         * wrap. refreshBanner always builds exactly this many entries.
         */
        private const val BANNER_COUNT = 3
    }

    data class BannerData(val title: String, val name: String)

    /**
     * dataList must hold at least BANNER_COUNT entries, because getItemCount reports BANNER_COUNT
     * without looking at the list's size.
     */
    class BannerViewPageAdapter(private val dataList: List<BannerData>) :
        RecyclerView.Adapter<BannerViewPageAdapter.ViewHolder>() {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTv: TextView = itemView.findViewById(R.id.tv_title)
            val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_analysis_banner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.nameTv.text = dataList[position].name
            holder.titleTv.text = dataList[position].title
        }

        override fun getItemCount(): Int {
            return BANNER_COUNT
        }
    }

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy stops any use-case
     * call still pending.
     */
    private val job = Job()

    /**
     * Launched blocks run on the main thread, which is why the collectors can write to views
     * directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewObj = inflater.inflate(R.layout.fragment_analysis, container, false)
        tvIdealCount = viewObj.findViewById(R.id.tv_ideal_count)
        tvDreamCount = viewObj.findViewById(R.id.tv_dream_count)
        tvFantasizeCount = viewObj.findViewById(R.id.tv_fantasize_count)
        completeDataView = viewObj.findViewById(R.id.dataview_complete)
        inProgressDataView = viewObj.findViewById(R.id.dataview_in_progress)
        abandonDataView = viewObj.findViewById(R.id.dataview_abandon)
        return viewObj
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Loading starts here, so every newly created view receives the counts.
        initData()
    }

    /**
     * Relies on view being non-null, which holds because it is only called from onViewCreated,
     * after onCreateView returned the inflated layout.
     */
    private fun initListener() {
        view!!.findViewById<View>(R.id.layout_ideal_card).setOnClickListener(idealOnClickListener)
        view!!.findViewById<View>(R.id.dream_card).setOnClickListener(dreamOnClickListener)
        view!!.findViewById<View>(R.id.fantasize_card).setOnClickListener(fantasizeOnClickListener)
    }

    override fun onPause() {
        super.onPause()
        bannerTimer?.cancel()
    }

    /**
     * Does nothing on a first resume if the banner adapter isn't set yet; refreshBanner starts the
     * timer once data arrives.
     */
    override fun onResume() {
        super.onResume()
        startBannerTimer()
    }

    /**
     * Cancelling coroutineContext cancels job, the only cancellable element it holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
        bannerTimer?.cancel()
    }

    private fun initData() {
        launch {
            // The use-case result is emitted once; flowOn(Dispatchers.Main) keeps the call on the
            // main thread. The Triple's first, second and third map to ideal, dream and fantasize,
            // in that order.
            flow { emit(getCountUseCase()) }
                    .flowOn(Dispatchers.Main)
                    .collect { countTriple ->
                        // A missing count shows no number and counts as 0 in the banner.
                        showIdeaCount(countTriple.first ?: -1, countTriple.second ?: -1, countTriple.third ?: -1)
                        // For example, a null first value becomes -1 for showIdeaCount, which
                        // clears the ideal text. It becomes 0 for refreshBanner, which picks the
                        // zero-count ideal title with an empty name.
                        refreshBanner(countTriple.first ?: 0, countTriple.second ?: 0, countTriple.third ?: 0)
                    }
        }

        // Runs independently of the type-count coroutine, so either result may appear first.
        // complete, doing and abandon fill the three status views with the 个 suffix.
        launch {
            flow { emit(ideaStatusCountUseCase()) }
                    .flowOn(Dispatchers.Main)
                    .collect { statusCount ->
                        completeDataView.firstText = "${statusCount.complete}个"
                        inProgressDataView.firstText = "${statusCount.doing}个"
                        abandonDataView.firstText = "${statusCount.abandon}个"
                    }
        }
    }

    /**
     * Any negative count sets the text to null, leaving the field empty rather than showing a
     * number.
     */
    private fun showIdeaCount(idealCount: Long, dreamCount: Long, fantasizeCont: Long) {
        tvIdealCount.text = if (idealCount >= 0) "$idealCount" else null
        tvDreamCount.text = if (dreamCount >= 0) "$dreamCount" else null
        tvFantasizeCount.text = if (fantasizeCont >= 0) "$fantasizeCont" else null
    }

    /**
     * Each type adds one entry in the fixed order ideal, dream, fantasize. A zero count picks a
     * title with an empty name; any other count is embedded in the title, e.g. 5 gives 高达5+个…
     */
    private fun refreshBanner(idealCount: Long, dreamCount: Long, fantasizeCont: Long) {
        val data = mutableListOf<BannerData>()
        if (idealCount == 0L) {
            data.add(BannerData("这么实在吗？梦也不愿意做", ""))
        } else {
            data.add(BannerData("高达${idealCount}+个切实可行的目标", "真是坚定的执行者啊，赞！"))
        }

        if (dreamCount == 0L) {
            data.add(BannerData("定一个小梦想吧，不努力这么确认不能实现呢？", ""))
        } else {
            data.add(BannerData("高达${dreamCount}+个触手可及的梦想", "再努把力，实现的过程也是成长的过程！"))
        }

        if (fantasizeCont == 0L) {
            data.add(BannerData("兄弟，学学王先生，先定个小目标好吗？", ""))
        } else {
            data.add(BannerData("高达${fantasizeCont}+个天马行空的想法", "你可以称得上是\"百日梦想家\"了"))
        }

        val bannerAdapter = BannerViewPageAdapter(data)
        // The coroutine lives until onDestroy, so the view may already be destroyed when the
        // result arrives; the banner is then skipped.
        if (view == null) return
        view!!.findViewById<ViewPager2>(R.id.cupViewpager).adapter = bannerAdapter
        val dotsIndicator = view!!.findViewById<SpringDotsIndicator>(R.id.dotIndicator)
        // The indicator is attached after the adapter is set, so it sees the three pages.
        dotsIndicator.setViewPager2(view!!.findViewById(R.id.cupViewpager))
        // Starts paging now, because a resume that ran before the data arrived found no adapter.
        startBannerTimer()
    }

    private fun startBannerTimer() {
        // The adapter check prevents a timer from starting before refreshBanner has run.
        // Cancelling any existing timer first keeps a single timer running.
        if (view?.findViewById<ViewPager2>(R.id.cupViewpager)?.adapter != null) {
            bannerTimer?.cancel()
            // Advances the banner every 2 seconds, wrapping back to the first page.
            bannerTimer = timer(name = "banner", daemon = false, initialDelay = 2000, period = 2000) {
                // The Timer callback runs on its own thread, so page changes are posted to the UI
                // thread. If the fragment has no activity, the tick is dropped.
                activity?.runOnUiThread {
                    val pager = view?.findViewById<ViewPager2>(R.id.cupViewpager) ?: return@runOnUiThread
                    var nextItem = pager.currentItem + 1
                    // With BANNER_COUNT 3, the last page (item 2) gives nextItem 3, which wraps to
                    // 0.
                    if (nextItem >= BANNER_COUNT) {
                        nextItem = 0
                    }
                    pager.currentItem = nextItem
                }
            }
        }
    }
}

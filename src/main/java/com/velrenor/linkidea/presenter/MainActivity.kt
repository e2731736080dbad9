/*
 * Runs a four-tab main screen whose pages sit in a ViewPager2 and are fragments built from their
 * class names. initTab fills tabCollection with MainTabItem entries keyed by page position.
 * initFragment then builds TabAdapter from that same map, so the map must be filled first. A tab
 * click calls setCurrentItem, onPageSelected forwards the position to changeFragment, and
 * changeFragment swaps which tab shows its title. Creation also launches activeTodayUseCase and
 * may start a data backup for VIP users; onDestroy cancels the coroutine Job and closes the Koin
 * scope.
 */
package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.nordania.baseui.tips.TipManager
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityMainBinding
import com.velrenor.linkidea.doInDebug
import com.velrenor.linkidea.interactors.setting.BackupUseCase
import com.velrenor.linkidea.presenter.main.DoingFragment
import com.velrenor.linkidea.presenter.main.FollowFragment
import com.velrenor.linkidea.presenter.main.HobbyFragment
import com.velrenor.linkidea.presenter.main.PersonalFragment
import com.velrenor.linkidea.util.ActiveTodayUseCase
import com.velrenor.linkidea.util.KV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class MainActivity: BaseUserActivity(), CoroutineScope, KoinScopeComponent {

    private lateinit var binding: ActivityMainBinding
    private val backupUseCase by inject<BackupUseCase>()
    override val scope: Scope by newScope()
    private val activeTodayUseCase by inject<ActiveTodayUseCase>()
    /**
     * Coroutines launched here run on the main thread under one Job, so cancelling this context in
     * onDestroy stops every pending launch together.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()
    /**
     * Holds the highlighted tab so that changeFragment can un-highlight it before highlighting the
     * new one.
     */
    private var currentIndex = 0
    /**
     * Keys are page positions 0 to 3, and TabAdapter reports this map's size as its page count.
     */
    private val tabCollection = HashMap<Int, MainTabItem>()
    private lateinit var tabAdapter: TabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initTab must run before initFragment, because the adapter reads tabCollection's size
        // when the pager asks for its page count.
        initTab()
        initView()
        initFragment()

        launch {
            activeTodayUseCase()
        }

        checkOrBackupData()
    }

    private fun initView() {
        with(binding) {
            ivCreate.setOnClickListener {
                startActivity(Intent(this@MainActivity, NewIdeaActivity::class.java))
            }
        }
    }

    private fun initTab(){
        // A null qualifiedName skips the entry. That lowers the map's size, and a missing key
        // makes createFragment return an empty Fragment.
        DoingFragment::class.qualifiedName?.let {
            tabCollection[0] = MainTabItem(findViewById<TextView>(R.id.tv_doing),findViewById(R.id.iv_doing),it, this)
        }
        HobbyFragment::class.qualifiedName?.let {
            tabCollection[1] = MainTabItem(findViewById<TextView>(R.id.tv_analysis),findViewById(R.id.iv_analysis), it, this)
        }
        FollowFragment::class.qualifiedName?.let {
            tabCollection[2] = MainTabItem(findViewById<TextView>(R.id.tv_follow),findViewById(R.id.iv_follow), it, this)
        }
        PersonalFragment::class.qualifiedName?.let {
            tabCollection[3] = MainTabItem(findViewById<TextView>(R.id.tv_personal),findViewById(R.id.iv_personal), it, this)
        }

        val  toDoing =  findViewById<View>(R.id.layout_doing)
        val   toAnalysis = findViewById<View>(R.id.layout_analysis)
        val   toFollow =  findViewById<View>(R.id.layout_follow)
        val   toPersonal =  findViewById<View>(R.id.layout_personal)

        // currentIndex starts at 0, so this first call clears tab 0 and then selects it again,
        // leaving tab 0 highlighted.
        changeFragment(0)
        toDoing.setOnClickListener {
            // Passing false jumps straight to the page without smooth scrolling; the tab highlight
            // is then updated through onPageSelected.
            binding.mainViewpager.setCurrentItem(0, false)
        }
        toAnalysis.setOnClickListener {
            binding.mainViewpager.setCurrentItem(1, false)
        }
        toFollow.setOnClickListener {
            binding.mainViewpager.setCurrentItem(2, false)
        }
        toPersonal.setOnClickListener {
            binding.mainViewpager.setCurrentItem(3, false)
        }
    }

    private fun initFragment() {
        // With swiping disabled, only tab clicks change the page. A limit of 4 keeps all four
        // pages alive once they are created.
        binding.mainViewpager.isUserInputEnabled = false
        binding.mainViewpager.offscreenPageLimit = 4

        tabAdapter = TabAdapter(this, tabCollection)
        binding.mainViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeFragment(position)
            }
        })
        binding.mainViewpager.adapter = tabAdapter
    }

    fun changeFragment(index: Int) {
        tabCollection[currentIndex]?.changeState(false)
        tabCollection[index]?.changeState(true)
        currentIndex = index
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Koin scope, then cancels any backup or activeTodayUseCase work that is
        // still running.
        closeScope()
        coroutineContext.cancel()
        TipManager.unbindActivity(this)
    }

    private fun checkOrBackupData() {
        val user = currentUser.value
        if (user != null && user.isVip()) {
            // 如果开启了自动同步，就做同步动作
            if (KV.user()?.getBoolean("key_auto_sync_enable", true) == false) {
                return
            }

            // This is null when KV.user() is null, and the check below treats null the same as
            // true.
            val needSync = KV.user()?.getBoolean("key_need_sync_to_server", false)
            // last sync within one day
            val live = KV.user()?.let {
                // True when the last sync lies within 86,400,000 ms (24 hours) of now. If no time
                // is stored, 0 is far in the past, so this is false and a sync starts.
                abs(it.getLong("key_last_sync_time", 0L) - System.currentTimeMillis()) <= 86400000L
            } ?: true
            // Syncs unless the flag is exactly false and the last sync is recent. For example,
            // flag false with a sync two days ago still triggers a sync.
            if (needSync != false || !live) {
                launch {
                    // Wrapping the call in a flow lets catch swallow backup failures, which are
                    // logged only in debug builds; collect is what runs it.
                    flow {
                        backupUseCase()
                        emit(Unit)
                    }.catch { e ->
                        doInDebug {
                            Log.e("sync data", "launch", e)
                        }
                    }.flowOn(Dispatchers.Main).collect()
                }
            }
        }
    }

    class TabAdapter(fragmentActivity: FragmentActivity, private val tabCollection: HashMap<Int, MainTabItem>) : FragmentStateAdapter(fragmentActivity){

        override fun getItemCount(): Int {
            return tabCollection.size
        }

        override fun createFragment(position: Int): Fragment {
            return tabCollection[position]?.fragment ?: Fragment()
        }
    }

    class MainTabItem(private val titleTv: TextView, private val icon: ImageView, private val fragmentClass: String, private val context: FragmentActivity) {

        private var _fragment: Fragment? = null
        /**
         * Created through the activity's fragmentFactory on first access and cached after that; it
         * throws only if creation left the field null.
         */
        val fragment: Fragment
            get() {
                if (_fragment == null) {
                    initFragment()
                }
                return _fragment ?: throw AssertionError("get null")
            }

        fun changeState(isChoose: Boolean) {
            // The selected tab shows its title and hides its icon, and the other tabs do the
            // reverse.
            titleTv.visibility = if (isChoose) View.VISIBLE else View.GONE
            icon.visibility = if (isChoose) View.GONE else View.VISIBLE
        }

        private fun initFragment() {
            _fragment = context.supportFragmentManager.fragmentFactory.instantiate(this.context.classLoader, fragmentClass)
        }

    }
}

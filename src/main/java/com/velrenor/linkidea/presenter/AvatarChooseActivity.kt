/*
 * Lets a signed-in user pick an avatar on two tabbed pages, regular and VIP, and returns the pick
 * to the caller on back press. The pager and data load are set up only when onCreate finds user
 * info. The use case's result is split into two lists for the adapter. The adapter either hands
 * the lists to pages it has already built or holds them until createFragment builds those pages.
 * Pages report a pick through invoke, which stores it for onBackPressed to return.
 */
package com.velrenor.linkidea.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordania.baseui.logLazy
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.ActivityAvatarChooseBinding
import com.velrenor.linkidea.domain.Avatar
import com.velrenor.linkidea.interactors.user.GetAllUserAvatarUseCase
import com.velrenor.linkidea.presenter.avatar.NormalAvatarFragment
import com.velrenor.linkidea.presenter.avatar.VipAvatarFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AvatarChooseActivity : BaseUserActivity(), (Avatar) -> Unit {
    private val getAllUserAvatarUseCase: GetAllUserAvatarUseCase by inject()
    lateinit var adapter: AvatarFragmentAdapter
    private lateinit var binding: ActivityAvatarChooseBinding
    private var checkedAvatar: Avatar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The avatar pages hold the user and this callback, which no saved state carries, so after
        // a rotation or a restore they are not recreated from it: the pager builds them anew.
        super.onCreate(null)
        binding = ActivityAvatarChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindToolBar(binding.avatarToolbar)
        // Pager setup and loading are skipped here, and createFragment depends on
        // currentUser.value being non-null.
        if (!hasUserInfo) return
        initView()
        initData()
    }

    // Selection callback handed to the avatar fragments
    override fun invoke(avatar: Avatar) {
        // Only the latest pick is kept, and nothing is returned until back is pressed.
        checkedAvatar = avatar
    }

    private fun setResultAndFinish(avatar: Avatar) {
        setResult(Activity.RESULT_OK, Intent().putExtra("avatar", avatar))
        finish()
    }

    override fun onBackPressed() {
        // With no pick the back press behaves normally, so no RESULT_OK or avatar extra is set.
        checkedAvatar?.let {
            setResultAndFinish(it)
        } ?: run {
            super.onBackPressed()
        }
    }

    private fun initView() {
        adapter = AvatarFragmentAdapter()
        // Stopping ViewPager2 from saving state matches onCreate(null), so pages are always
        // rebuilt through createFragment.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter
        // Tab labels follow createFragment's positions, where 0 is regular and any other position
        // is VIP.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "常规"
                1 -> tab.text = "VIP"
            }
        }.attach()
    }

    private fun initData() {
        launch {
            val dialog = showProgress(this@AvatarChooseActivity)
            // getOrThrow turns a failed result into an exception so catch can log and toast it.
            // onCompletion then closes the dialog on success and on failure alike. The collected
            // value is read as entry 0 for regular avatars and entry 1 for VIP avatars.
            flow { emit(getAllUserAvatarUseCase().getOrThrow()) }
                .catch { e ->
                    e.logLazy { "get all user avatar failed" }
                    toast(e.localizedMessage)
                }
                .onCompletion { dialog.dismiss() }
                .collect { lists ->
                    adapter.onDataSet(lists[0], lists[1])
                }
        }
    }

    inner class AvatarFragmentAdapter :
        FragmentStateAdapter(this@AvatarChooseActivity) {
        var normalAvatarFragment: NormalAvatarFragment? = null
        var vipAvatarFragment: VipAvatarFragment? = null
        var normal: List<Avatar>? = null
        var vip: List<Avatar>? = null

        /**
         * The data may arrive before or after the pager builds a page. An existing page gets its
         * list at once, and a missing one has its list buffered.
         */
        fun onDataSet(normal: List<Avatar>, vip: List<Avatar>) {
            this.normalAvatarFragment?.let {
                it.setAvatars(normal)
            } ?: run {
                this.normal = normal
            }
            this.vipAvatarFragment?.let {
                it.setAvatars(vip)
            } ?: run {
                this.vip = vip
            }
        }

        /**
         * Each call builds a new page and replaces the stored reference. Any buffered list is
         * passed on and then cleared, so a list loaded before page 0 exists reaches it exactly
         * once.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    normalAvatarFragment = NormalAvatarFragment(currentUser.value!!, this@AvatarChooseActivity)
                    normal?.let {
                        normalAvatarFragment!!.setAvatars(it)
                        normal = null
                    }
                    normalAvatarFragment!!
                }
                else -> {
                    vipAvatarFragment = VipAvatarFragment(currentUser.value!!, this@AvatarChooseActivity)
                    vip?.let {
                        vipAvatarFragment!!.setAvatars(it)
                        vip = null
                    }
                    vipAvatarFragment!!
                }
            }

        }

        override fun getItemCount(): Int {
            return 2
        }

    }

}

/**
 * Both overloads register the same Contract and must be called before the activity or fragment is
 * started, as the Activity Result API requires.
 */
fun getAvatarChooseLauncher(act: ComponentActivity, callback: ActivityResultCallback<Avatar?>): ActivityResultLauncher<Unit> = act.registerForActivityResult(Contract, callback)
fun getAvatarChooseLauncher(fragment: Fragment, callback: ActivityResultCallback<Avatar?>): ActivityResultLauncher<Unit> = fragment.registerForActivityResult(Contract, callback)

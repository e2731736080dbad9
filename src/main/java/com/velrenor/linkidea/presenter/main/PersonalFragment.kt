/*
 * Drives the personal page: it shows the current user's name, avatar and membership crown, a
 * Monday-to-Sunday strip of daily statuses, and entry buttons to settings, sharing, donation and
 * feature screens. The view model's currentUser LiveData feeds the header, and edits made here
 * write back through ChangeUserUseCase before the observer repaints. loadStatus fills statusMap's
 * image views from LoadDailyStatusUseCase and runs again on each NewStatusEvent. todayInWeek and
 * todayStatus are shared by loadStatus, the status launcher and showTodayStatus, so today's slot
 * and its text label stay in step. Register-for-result launchers are built as fields so they exist
 * before the fragment starts.
 */
package com.velrenor.linkidea.presenter.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.nordania.baseui.dp2Px
import com.nordania.baseui.isVivo
import com.nordania.baseui.setRound
import com.nordania.baseui.showProgress
import com.nordania.baseui.toResColor
import com.nordania.baseui.toResDimen
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentPersonalBinding
import com.velrenor.linkidea.domain.AvatarType
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.interactors.status.LoadDailyStatusUseCase
import com.velrenor.linkidea.interactors.user.ChangeUserUseCase
import com.velrenor.linkidea.presenter.BaseUserFragment
import com.velrenor.linkidea.presenter.SettingActivity
import com.velrenor.linkidea.presenter.VipActivity
import com.velrenor.linkidea.presenter.WechatActivity
import com.velrenor.linkidea.presenter.broadcast.NewStatusEvent
import com.velrenor.linkidea.presenter.getAvatarChooseLauncher
import com.velrenor.linkidea.presenter.main.dialog.EditBottomSheetDialogFragment
import com.velrenor.linkidea.presenter.status.AllStatusActivity
import com.velrenor.linkidea.presenter.status.getDailyStatusLauncher
import com.velrenor.linkidea.presenter.status.ui.main.StatusPageViewModel
import com.velrenor.linkidea.presenter.toy.PartsWarehouseActivity
import com.velrenor.linkidea.presenter.treehole.TreeHoleActivity
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.DateUtil
import com.velrenor.linkidea.util.view.IdeaTipData
import com.velrenor.linkidea.util.view.showIdeaTips
import com.velrenor.linkidea.widget.clickRedPointEvent

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class PersonalFragment : BaseUserFragment(), KoinScopeComponent {

    /**
     * Backing view binding; set in onCreateView and cleared in onDestroy.
     */
    private var _binding: FragmentPersonalBinding? = null

    /**
     * Throws if read outside that window, so click handlers and async callbacks depend on the
     * binding still being present.
     */
    private val binding get() = _binding!!

    /**
     * Kept as a field so the dialog's own buttons can dismiss it after it is shown.
     */
    private var donateDialog: AlertDialog? = null

    private val loadDailyStatusUseCase: LoadDailyStatusUseCase by inject()

    private val changeUserUseCase: ChangeUserUseCase by inject()

    /**
     * Koin scope tied to this fragment and closed in onDestroy.
     */
    override val scope: Scope by newScope()

    /**
     * Maps Calendar day constants (SUNDAY = 1 through SATURDAY = 7) to the seven status image
     * views.
     */
    private val statusMap by lazy { HashMap<Int, ImageView>() }

    /**
     * Calendar DAY_OF_WEEK for today, set on each loadStatus run and used as the key for today's
     * slot.
     */
    private var todayInWeek: Int = 0

    /**
     * Ensures the user refresh in onResume happens only once per fragment instance.
     */
    private var firstResume: Boolean = true

    /**
     * Today's status, or a placeholder with id 0 and status -1 when none exists; the status
     * launcher and the text label read it.
     */
    private var todayStatus : DailyStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent is only called while
        // the fragment exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys use Calendar constants so that the DAY_OF_WEEK values read in loadStatus look the
        // views up directly.
        statusMap[Calendar.MONDAY] = binding.ivMon
        statusMap[Calendar.TUESDAY] = binding.ivTus
        statusMap[Calendar.WEDNESDAY] = binding.ivWed
        statusMap[Calendar.THURSDAY] = binding.ivThu
        statusMap[Calendar.FRIDAY] = binding.ivFri
        statusMap[Calendar.SATURDAY] = binding.ivSat
        statusMap[Calendar.SUNDAY] = binding.ivSun

        // Listeners are attached before data arrives; loadStatus later replaces the day views'
        // click handlers.
        initEvent()

        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed before the binding is dropped and the EventBus subscription is
        // removed.
        closeScope()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so loadStatus can touch views straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewStatusEvent) {
        loadStatus()
    }

    private fun initEvent() {
        binding.ivAppstore.setOnClickListener {
            SettingActivity.gotoStore(requireContext())
        }

        // The donation entry is hidden whenever isVivo() returns true.
        binding.ivDonation.isVisible = !isVivo()
        binding.ivDonation.setOnClickListener {
            donate()
        }

        binding.ivShareLink.setOnClickListener {
            // Any exception while building or starting the share chooser is swallowed, so a
            // failure here just does nothing.
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    " 我正在使用【念想】这个APP，用它可以记录你时时刻刻的念想，并激励你完成它，可以使用看看，下载地址：https://www.coolapk.com/apk/com.velrenor.linkidea"
                )
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, "分享"))
            } catch (_: Exception) {
            }
        }

        binding.ivSetting.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        binding.tvName.setOnClickListener {
            // Opens an editor seeded with the shown name; the callback changes the current user in
            // place and saves it, which needs currentUser to be loaded already.
            EditBottomSheetDialogFragment(binding.tvName.text.toString()) {
                currentUser.value!!.name = it
                changeUser(currentUser.value!!)
            }.show(
                parentFragmentManager,
                "EditBottomSheetDialogFragment"
            )
        }

        binding.ivAvatar.setOnClickListener {
            // The result comes back through avatarLauncher below.
            avatarLauncher.launch(Unit)
        }

        binding.ivStatusMore.setOnClickListener {
            startActivity(Intent(requireContext(), AllStatusActivity::class.java))
        }
        // Each red-point entry opens its screen; the lambda returns the negation of the flag it
        // receives, and clickRedPointEvent uses that value together with the given key.
        clickRedPointEvent(
            true,
            binding.rpToy,
            binding.ivToy,
            "ToySystemHasUsedKey"
        ) {
            startActivity(Intent(requireActivity(), PartsWarehouseActivity::class.java))
            return@clickRedPointEvent !it
        }
        clickRedPointEvent(
            true,
            binding.rpToast,
            binding.ivToast,
            "ToastSystemHasUsedKey"
        ) {
            startActivity(Intent(requireContext(), TreeHoleActivity::class.java))
            return@clickRedPointEvent !it
        }
        clickRedPointEvent(
            true,
            binding.rpVip,
            binding.ivVip,
            "VipSystemHasUsedKey"
        ) {
            startActivity(
                Intent(
                    requireContext(),
                    VipActivity::class.java
                )
            )
            return@clickRedPointEvent !it
        }
    }

    private fun changeUser(user: User) {
        // A progress dialog stays up while ChangeUserUseCase runs and is dismissed once it
        // returns; the UI is then updated by the currentUser observer.
        launch {
            val dialog = requireContext().showProgress()
            changeUserUseCase(user)
            dialog.dismiss()
        }
    }

    private fun initData() {
        // Null values are skipped, so the header keeps its previous content until a user is
        // present.
        currentUser.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.tvName.text = it.name
            val ivAvatar = binding.ivAvatar
            // Padding, background and rounding are reset first, so a style from an earlier avatar
            // type does not carry over when the type changes.
            ivAvatar.setPadding(0, 0, 0, 0)
            ivAvatar.setBackgroundResource(0)
            ivAvatar.setRound(false)
            when (it.avatarType) {
                // Only user-uploaded avatars are clipped round and get no padding.
                AvatarType.user -> {
                    ivAvatar.setRound(true)
                }
                // A vip avatar is inset by 16dp on a round background; any other type is inset by
                // 18dp on a different round background.
                AvatarType.vip -> {
                    val padding = dp2Px(16f)
                    ivAvatar.setPadding(padding, padding, padding, padding)
                    ivAvatar.setBackgroundResource(R.drawable.bg_f15223_round)
                }
                else -> {
                    val padding = dp2Px(18f)
                    ivAvatar.setPadding(padding, padding, padding, padding)
                    ivAvatar.setBackgroundResource(R.drawable.bg_f2f2f2_round)
                }
            }
            Glide.with(this)
                .load(it.avatar)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(ivAvatar)
            val vipUser = it.vip
            // A missing membership and an expired one are treated alike: normal crown and normal
            // name colour.
            if (vipUser == null || vipUser.isExpiredNow()) {
                binding.vipAvatarHead.setImageResource(R.drawable.ic_vector_norm_crown)
                binding.tvName.setTextColor(R.color.user_name_color.toResColor())
            } else {
                binding.vipAvatarHead.setImageResource(R.drawable.ic_vector_vip_crown)
                binding.tvName.setTextColor(R.color.vip_user_name_color.toResColor())
            }
        }
        // Loaded once here; later reloads come from NewStatusEvent.
        loadStatus()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // The first resume refreshes the user without a progress dialog; later resumes rely on
            // the LiveData observer.
            refreshCurrentUser(isShowProgress = false)
        }
        val activity = requireActivity()
        // Three feature tips, each tied to its own kvKey and anchored to the setting, status-more
        // and vip views.
        showIdeaTips(
            activity,
            mutableListOf<IdeaTipData>(
                IdeaTipData(
                    binding.ivSetting,
                    false,
                    kvKey = "AccountTipShowKey",
                    title = "新增绑定手机功能！",
                    desc = "有正儿八经的账户功能了，欢迎绑定。",
                    dir = 2
                ),
                IdeaTipData(
                    binding.ivStatusMore,
                    false,
                    kvKey = "DiaryTipsShowKey",
                    title = "新增日记功能！",
                    desc = "每日状态既可记录心情，也可写日记了，会写你就多写点。",
                    dir = 2
                ),
                IdeaTipData(
                    binding.ivVip,
                    false,
                    kvKey = "VipTipsShowKey",
                    title = "新增会员特权！",
                    desc = "走过路过不要错过，进来看看不买也是可以的！",
                    dir = 4,
                    preTx = -R.dimen.tip_triangle_margin.toResDimen(AppContext.context).toInt()
                ),
            )
        )
    }

    private fun loadStatus() {
        launch {
            // Any failure from the use case is caught and dropped, so collect never runs and the
            // strip keeps its earlier state.
            flow {
                emit(loadDailyStatusUseCase())
            }.catch {
                // 加载失败时忽略
            }.flowOn(Dispatchers.Main)
                .collect { statusList ->
                    val toast = View.OnClickListener {
                        Toast.makeText(context, "未设置状态", Toast.LENGTH_SHORT).show()
                    }
                    // Every day starts with the "no status set" toast; days that have a status or
                    // lie in the future are overwritten below.
                    statusMap.values.forEach {
                        it.setOnClickListener(toast)
                    }; Calendar.getInstance().run {
                        firstDayOfWeek = Calendar.MONDAY
                        // todayInWeek is taken from the current time before the list is walked, so
                        // the list entry falling on the same weekday can be recorded as
                        // todayStatus.
                        todayInWeek = get(Calendar.DAY_OF_WEEK)
                    }; statusList.forEach {
                        Calendar.getInstance().let { calendar ->
                            calendar.firstDayOfWeek = Calendar.MONDAY
                            // Each status is placed by the weekday of its own time, so entries
                            // from different weeks on the same weekday would land in the same
                            // view.
                            calendar.time = it.time
                            val day = calendar.get(Calendar.DAY_OF_WEEK)
                            val imageView = statusMap[day]
                            if (imageView != null) {
                                // The status code is turned into an animated image URL and drawn
                                // over the daily background; tapping opens that status for
                                // editing.
                                val url = StatusPageViewModel.getStatusUrl(it.status)
                                Glide.with(this@PersonalFragment)
                                    .asGif()
                                    .load(url)
                                    .into(imageView)
                                imageView.setBackgroundResource(R.drawable.ic_daily_bg)
                                imageView.setOnClickListener { _ ->
                                    statusLauncher.launch(it)
                                }
                            }
                            if (day == todayInWeek) {
                                todayStatus = it
                            }
                        }
                    }
                    // Today's slot gets the new-item icon when no status was found (a placeholder
                    // is created) or when the found status has id 0.
                    statusMap[todayInWeek]?.let {
                        if (todayStatus == null) {
                            it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_vector_new_item))
                            todayStatus = DailyStatus(id = 0, content = "",-1, time = Date(), htmlContent = "")
                        } else if (todayStatus?.id?:0L == 0L) {
                            it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_vector_new_item))
                        }
                        showTodayStatus()
                        it.setOnClickListener {
                            // The launcher receives either the real status or the placeholder, so
                            // the slot always opens the editor.
                            statusLauncher.launch(todayStatus!!)
                        }
                    }
                    // Marks every day after today as not yet reachable. Example: today is Thursday
                    // (5), so Friday (6) and Saturday (7) are marked in the loop, then Sunday (1)
                    // after it. On Saturday the loop is skipped and only Sunday is marked; on
                    // Sunday nothing is marked, since it is the last day of the Monday-based week.
                    var next = todayInWeek
                    if (next != Calendar.SUNDAY) {
                        while (next < Calendar.SATURDAY) {
                            next++
                            setComingStatus(next)
                        }
                        if (next == Calendar.SATURDAY) {
                            setComingStatus(Calendar.SUNDAY)
                        }
                    }
                }
        }
    }

    private fun showTodayStatus() {
        // An empty, null or missing content shows the "none" text; otherwise the content is
        // appended to the label.
        binding.tvTodayStatus.text = if (todayStatus?.content.isNullOrEmpty())
            "今日状态：无"
        else {
            "今日状态：${todayStatus?.content}"
        }
    }


    private fun setComingStatus(inWeek: Int) {
        // Replaces the image and click action for a future day; keys without a view are ignored.
        statusMap[inWeek]?.let {
            it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_daily_coming_status))
            it.setOnClickListener {
                Toast.makeText(it.context, "时日未到暂不可设置状态", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun donate() {
        // Not cancelable, so the dialog closes only through its three buttons, and each one
        // dismisses it via donateDialog.
        val builder = AlertDialog.Builder(requireContext(), R.style.DonateDialog).setCancelable(false)
        val contentView = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_donate_view,
            null
        )
        builder.setView(contentView)
        val cancel = contentView.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener {
            donateDialog?.dismiss()
        }
        val alipay = contentView.findViewById<View>(R.id.alipay)
        alipay.setOnClickListener {
            SettingActivity.jumpToAlipay(requireContext())
            donateDialog?.dismiss()
        }
        val wechat = contentView.findViewById<View>(R.id.wechat)
        wechat.setOnClickListener {
            startActivity(Intent(requireContext(), WechatActivity::class.java))
            donateDialog?.dismiss()
        }
        // Assigned before show(), so donateDialog is set by the time any button can be clicked.
        donateDialog = builder.create()
        donateDialog?.show()
    }

    private val avatarLauncher =
        getAvatarChooseLauncher(this) {
            if (it != null) {
                if (it.type == AvatarType.user) {
                    this@PersonalFragment.refreshCurrentUser()
                } else {
                    currentUser.value!!.avatar = it.url
                    currentUser.value!!.avatarType = it.type
                    changeUser(
                        currentUser.value!!
                    )
                }
            }
        }

    /**
     * A returned status is applied only if its status is not -1 and its time lies after
     * DateUtil.todayStart and before todayEnd; otherwise today's slot and label stay as they were.
     */
    private val statusLauncher = getDailyStatusLauncher(this) {
        if (it != null) {
            it.takeIf { status ->
                status.status != -1
            }?.takeIf { status ->
                status.time?.after(DateUtil.todayStart) == true
            }?.takeIf { status ->
                status.time?.before(DateUtil.todayEnd) == true
            }?.also { status ->
                todayStatus = status
                val statusUrl = StatusPageViewModel.getStatusUrl(status.status)
                // Only today's slot is redrawn here; other days wait for the next loadStatus run.
                statusMap[todayInWeek]?.let {
                    Glide.with(this)
                        .asGif()
                        .load(statusUrl)
                        .into(it)
                    it.setBackgroundResource(R.drawable.ic_daily_bg)
                }
                showTodayStatus()
            }
        }
    }

}

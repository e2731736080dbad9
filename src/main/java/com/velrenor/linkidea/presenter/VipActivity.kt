/*
 * Shows a VIP membership screen that renders the signed-in user's membership status, lists the
 * purchasable gears and payment methods, and runs a purchase. onCreate inflates the binding and
 * then calls initView and initData. initView wires the pay-type selector, the policy link, the
 * perks list and the purchase button. initData observes currentUser and fetches prices.
 * chosenVipGear is the shared state: the price loader's VipTimeViewsContainer callback writes it
 * and the purchase click reads it, so a click does nothing until prices have loaded and a gear has
 * been picked.
 */
package com.velrenor.linkidea.presenter

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nordania.baseui.FirstItemDecoration
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.nordania.baseui.setRound
import com.nordania.baseui.showProgress
import com.nordania.baseui.toResInt
import com.nordania.baseui.toResString
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityVipBinding
import com.velrenor.linkidea.domain.AvatarType
import com.velrenor.linkidea.domain.PayType
import com.velrenor.linkidea.domain.VipGear
import com.velrenor.linkidea.interactors.vip.GetVipPrices
import com.velrenor.linkidea.util.gotoVipAgreement
import com.velrenor.linkidea.util.pay.PayState
import com.velrenor.linkidea.util.toYYYYMMDD
import com.velrenor.linkidea.widget.VipTimeView
import com.velrenor.linkidea.widget.VipTimeViewsContainer
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class VipActivity : BaseUserActivity(), KoinScopeComponent {

    /**
     * Resolved lazily through Koin; initData invokes it and unwraps the returned Result with
     * getOrThrow.
     */
    private val getVipPrices: GetVipPrices by inject()

    /**
     * Created by newScope and released by closeScope in onDestroy.
     */
    override val scope: Scope by newScope()

    lateinit var binding:ActivityVipBinding

    /**
     * Assigned only after a successful price load, inside the collect block.
     */
    lateinit var vipTimeViewsContainer: VipTimeViewsContainer

    private lateinit var payTypeContainer:PayTypeContainer

    /**
     * Stays null until the user picks a gear, and the purchase handler returns early while it is
     * null.
     */
    var chosenVipGear: VipGear? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView and initData, because both read views from it.
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
    }

    private fun initView() {
        bindToolBar(binding.toolbar)

        payTypeContainer = PayTypeContainer(
            binding.alipayBtn,
            binding.alipayChosen,
            binding.wechatBtn,
            binding.wechatChosen
        )

        // Preselects PayType.Alipay, independent of whether that button is later made visible by
        // the price response.
        payTypeContainer.payType = PayType.Alipay

        val vipPolicyTitle = R.string.vip_policy.toResString()
        val spannableString = SpannableStringBuilder(vipPolicyTitle)
        val textBlue = object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoVipAgreement(this@VipActivity)
            }


            // super is not called, so the span only adds an underline and keeps the text's own
            // color instead of the link color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // The start and end come from integer resources and must fall within the policy string's
        // length, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(textBlue, R.integer.vip_policy_start.toResInt(), R.integer.vip_policy_end.toResInt(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        binding.vipPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.vipPolicy.text = spannableString

        binding.vipPowerRecycler.apply {
            layoutManager = LinearLayoutManager(this@VipActivity,RecyclerView.HORIZONTAL, false)
            val adapter = FastItemAdapter<Item>()
            adapter.add(VipPowers.map{Item(it)})
            this.adapter = adapter

            addItemDecoration(
                SpaceItemDecoration(10f.dp2Px(),
                    5
                )
            )

            // Inserted at index 0 of the decoration list, so it is applied before the spacing
            // decoration added above.
            addItemDecoration(
                FirstItemDecoration(
                    23f.dp2Px(),
                    1
                ), 0
            )
        }


        binding.purchaseBtn.setOnClickListener {
            if (chosenVipGear == null) return@setOnClickListener
            // A null pay type also aborts the click silently.
            val payType = payTypeContainer.payType?:return@setOnClickListener

            val payFunction = payType.payFunction

            launch {
                val progressDialog = this@VipActivity.showProgress()
                flow {
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // reports as a toast with its message. The gear id is sent as a string under
                    // the key gid.
                    emit(payFunction.orderAndPay(this@VipActivity,mapOf("gid" to chosenVipGear!!.gid.toString())).getOrThrow())
                }
                    .catch {
                        toast("支付失败: ${it.message}")
                    }
                    .onCompletion {
                        progressDialog.dismiss()
                    }
                    .collect {
                        // Only Success triggers refreshUserFlow(false); any PayState other than
                        // Success, Failed or Cancel is ignored.
                        when (it.payState) {
                            PayState.Success -> {
                                toast("支付成功")
                                refreshUserFlow(false)
                            }
                            PayState.Failed -> toast("支付失败")
                            PayState.Cancel -> toast("支付取消")
                            else -> {}
                        }
                    }
            }
        }
    }

    private fun initData() {
        // Runs on every currentUser emission, and a null user leaves the views unchanged.
        currentUser.observe(this) { user ->
            user?.run {
                val vip = vip
                // A user with a vip record that isExpiredNow() reports as expired counts as not
                // VIP, the same as a user with no record at all.
                val isVip = vip != null && !vip.isExpiredNow()
                val userAvatar = binding.userAvatar

                Glide.with(this@VipActivity)
                    .load(avatar)
                    .into(userAvatar)

                // Round shape, color filter and padding are reset first because the same ImageView
                // is restyled on each emission. Without this, a white filter from an earlier VIP
                // state would persist after expiry.
                userAvatar.setRound(false)
                userAvatar.colorFilter = null
                userAvatar.setPadding(0, 0, 0, 0)

                // Only the normal avatar type gets the white tint, and only while the user is VIP.
                // The vip type gets padding alone, and the user type is drawn round.
                when (avatarType) {
                    AvatarType.normal -> {
                        val padding = 12f.dp2Px()
                        userAvatar.setPadding(padding, padding, padding, padding)
                        if (isVip) {
                            userAvatar.setColorFilter(Color.WHITE)
                        }
                    }
                    AvatarType.vip -> {
                        val padding = 12f.dp2Px()
                        userAvatar.setPadding(padding, padding, padding, padding)
                    }
                    AvatarType.user -> {
                        userAvatar.setRound(true)
                    }
                }

                if (!isVip) {
                    binding.vipExpired.setText(R.string.vip_not_purchas)
                    userAvatar.setBackgroundResource(R.drawable.bg_white_round)
                    binding.userBg.setBackgroundResource(R.drawable.bg_9f9f9f_topr20)
                    binding.purchaseBtn.setText(R.string.purchase_vip)
                } else {
                    // isVip is true only when vip is non-null, so the !! holds in this branch.
                    if (vip!!.isPermanent()) {
                        binding.vipExpired.setText(R.string.vip_permanent)
                        userAvatar.setBackgroundResource(R.drawable.bg_f15223_round)
                        binding.userBg.setBackgroundResource(R.drawable.bg_ff8a00_topr20)
                        binding.purchaseBtn.setText(R.string.all_life_vip)
                        // The purchase button is disabled only in this isPermanent branch.
                        binding.purchaseBtn.isEnabled = false
                    } else {
                        val expiredTime = Date(vip.getExpiredMillTime())
                        val calendar = Calendar.getInstance()
                        calendar.time = expiredTime

                        val year = calendar.get(Calendar.YEAR)
                        // An expiry year of 2099, taken in the device's default time zone, is
                        // shown with the permanent text and the all_life_vip label. Unlike the
                        // isPermanent branch, the button stays enabled and only these two texts
                        // change.
                        if (year == 2099) {
                            binding.vipExpired.setText(R.string.vip_permanent)
                            binding.purchaseBtn.setText(R.string.all_life_vip)
                        } else {
                            binding.vipExpired.text =
                                R.string.vip_expired_pre.toResString() + expiredTime.toYYYYMMDD()
                            binding.purchaseBtn.setText(R.string.renewal_vip)
                        }
                        userAvatar.setBackgroundResource(R.drawable.bg_f15223_round)
                        binding.userBg.setBackgroundResource(R.drawable.bg_ff8a00_topr20)
                    }
                }
            }
        }

        launch {
            val progressDialog = showProgress()
            flow {
                emit(getVipPrices().getOrThrow())
            }
                .catch {
                    toast("获取数据出错: ${it.message}")
                }
                .onCompletion {
                    progressDialog.dismiss()
                }
                .collect { vipPrice ->
                    val vipTimeViewsArray = Array(vipPrice.gears.size) {
                        VipTimeView(this@VipActivity).apply {
                            binding.scrollContainer.addView(this)
                        }
                    }

                    // The callback receives the gear the user selects and stores it for the
                    // purchase handler.
                    vipTimeViewsContainer = VipTimeViewsContainer(vipTimeViewsArray) { chosenVipGear = it }
                    vipTimeViewsContainer.setData(vipPrice.gears)
                    val pays = vipPrice.pays
                    // Payment buttons are revealed only for types listed in the response, and any
                    // other PayType value is ignored.
                    for (payType in pays) {
                        when (payType) {
                            PayType.Alipay -> {
                                binding.alipayBtn.isVisible = true
                            }
                            PayType.Wechat -> {
                                binding.wechatBtn.isVisible = true
                            }
                            else -> {}
                        }
                    }
                }
        }
    }

    /**
     * Binds a perk's icon resource and title into item_vip_power; unbindView clears nothing.
     */
    private class VH(v: View): FastAdapter.ViewHolder<Item>(v){
        private val icon = itemView.findViewById<ImageView>(R.id.iv_hobby_avatar)
        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun bindView(item: Item, payloads: List<Any>) {
            val data = item.data
            icon.setImageResource(data.icon)
            title.text = data.title
        }

        override fun unbindView(item: Item) { }
    }

    private class Item(val data: VipPowerData): AbstractItem<VH>() {
        /**
         * The perks list has a single view type, so the constant 0 is enough.
         */
        override val type: Int = 0

        override val layoutRes: Int = R.layout.item_vip_power

        override fun getViewHolder(v: View): VH = VH(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Koin scope after the activity itself is torn down.
        closeScope()
    }
}

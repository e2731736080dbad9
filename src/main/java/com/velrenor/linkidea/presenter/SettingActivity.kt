/*
 * Builds the settings screen, binding each row to a destination: store listing, feedback,
 * donation, policy pages, about, account, data import/export or system app settings. Setup runs
 * only once onCreate has inflated the binding and hasUserInfo is true. Two rows show a red dot
 * until first tapped; whether it was tapped is a boolean in KV.system(), and the tap handler
 * stores it. The companion helpers take any Context and add FLAG_ACTIVITY_NEW_TASK, so they also
 * work from a context that is not an Activity.
 */
package com.velrenor.linkidea.presenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nordania.baseui.isHuaWei
import com.nordania.baseui.isVivo
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivitySettingBinding
import com.velrenor.linkidea.presenter.setting.InAndExportActivity
import com.velrenor.linkidea.util.gotoPrivacyProtocol
import com.velrenor.linkidea.util.gotoUserAgreement
import com.velrenor.linkidea.util.KV
import java.net.URLEncoder

/**
 * Preference key; once true, the account row's red dot stays hidden.
 */
private const val KEY_ACCOUNT_CLICKED = "KEY_ACCOUNT_CLICKED"
/**
 * Declared here but the data row's dot reads and writes a separate literal key instead.
 */
private const val KEY_DATA_BACKUP_CLICKED = "KEY_DATA_BACKUP_CLICKED"

class SettingActivity : BaseUserActivity() {

    private val URL_ADVICE = "https://support.qq.com/products/PRODUCT_ID"
    private val SUPPORT_EMAIL = "feedback@mail.example"

    private lateinit var binding: ActivitySettingBinding

    /**
     * Kept as a field because the buttons inside the donate layout must dismiss the dialog that
     * holds them; it is assigned in donate() before show(), so it is set by the time any button
     * can be clicked.
     */
    private var donateDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout is already set, so when hasUserInfo is false the screen still draws but no
        // row responds to taps.
        if(!hasUserInfo) return
        initView()
    }

    private fun initView() {
        binding.tvVersion.text = "V1.4.1"
        binding.settingToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.settingPrompt.setOnClickListener {
            gotoStore(this)
        }

        binding.settingAdvise.setOnClickListener {
            // On devices matched by isVivo() or isHuaWei() feedback goes through the email dialog;
            // elsewhere the feedback web page opens in whatever handles ACTION_VIEW.
            if (isVivo() || isHuaWei()) {
                adviseDialog()
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URL_ADVICE))
                startActivity(intent)
            }
        }

        // The donate row and its divider are hidden together on vivo devices.
        binding.settingDonate.visibility = if (isVivo()) View.GONE else View.VISIBLE
        binding.donateSplit.visibility = if (isVivo()) View.GONE else View.VISIBLE
        binding.settingDonate.setOnClickListener {
            donate()
        }

        binding.settingPrivacy.setOnClickListener {
            gotoPrivacyProtocol(this)
        }

        binding.settingProtocol.setOnClickListener {
            gotoUserAgreement(this)
        }

        binding.settingAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        // 账户安全小红点
        binding.accountRedPoint.visibility = if (KV.system()?.getBoolean(KEY_ACCOUNT_CLICKED, false) != false) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.settingAccount.setOnClickListener {
            KV.system()?.putBoolean(KEY_ACCOUNT_CLICKED, true)
            binding.accountRedPoint.visibility = View.GONE
            // 跳转到账户安全页面
            startActivity(Intent(this, AccountSafeActivity::class.java))
        }

        // 数据管理小红点
        binding.dataRedPoint.visibility = if (KV.system()?.getBoolean("key_show_data_export_point", false) != true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.settingDataExport.setOnClickListener {
            KV.system()?.putBoolean("key_show_data_export_point", true)
            binding.dataRedPoint.visibility = View.GONE
            startActivity(Intent(this, InAndExportActivity::class.java))
        }

        binding.settingNotification.setOnClickListener {
            toSetting(this)
        }
    }

    private fun adviseDialog() {
        // The prefix before the address is 10 characters, so the span runs from index 10 to 10 +
        // the address length and covers exactly the address.
        val builder = SpannableStringBuilder("请将你的意见发送至：${SUPPORT_EMAIL}")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                sendSupportEmail()
            }
        }, 10, 10 + SUPPORT_EMAIL.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialog = AlertDialog.Builder(this)
            .setTitle("意见反馈")
            .setMessage(builder)
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                sendSupportEmail()
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()

        // The message TextView only exists after show(); without LinkMovementMethod the
        // ClickableSpan would never receive taps.
        val text = dialog.findViewById<View>(android.R.id.message) as TextView
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun sendSupportEmail() {
        // ACTION_SENDTO with a mailto: URI narrows the chooser to apps that handle email
        // addresses.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:${SUPPORT_EMAIL}")
        intent.putExtra(Intent.EXTRA_EMAIL, SUPPORT_EMAIL)
        intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈")
        startActivity(Intent.createChooser(intent, "发送邮件"))
    }

    private fun donate() {
        val builder = AlertDialog.Builder(
            this,
            R.style.DonateDialog
        ).setCancelable(false)
        // A null parent means the layout's root attributes are not applied against a container;
        // the dialog takes the view through setView.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_donate_view, null)
        builder.setView(view)
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            donateDialog?.dismiss()
        }
        view.findViewById<View>(R.id.alipay).setOnClickListener {
            jumpToAlipay(this)
            donateDialog?.dismiss()
        }
        view.findViewById<View>(R.id.wechat).setOnClickListener {
            startActivity(Intent(this, WechatActivity::class.java))
            donateDialog?.dismiss()
        }
        // Each call builds a fresh dialog and overwrites the field, so the buttons dismiss the
        // most recently created one.
        donateDialog = builder.create()
        donateDialog?.show()
    }

    companion object {
        fun gotoStore(context: Context) {
            try {
                // The market: scheme opens this app's own listing in whatever store app handles
                // it.
                val uri: Uri = Uri.parse("market://details?id=${context.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }catch (e: Exception) { }

        }

        fun jumpToAlipay(context: Context) {
            toast("正在跳转支付宝", true)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val alipayCode = "https://qr.alipay.com/PAYMENT_CODE"
            intent.data =
                Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(
                    alipayCode, "UTF-8"))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) { }
        }

        fun toSetting(context: Context) {
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package-scheme URI names this app, so the settings page opened is this app's
                // own details page, where its notification permissions live.
                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } catch (e: Exception) { }
        }
    }
}

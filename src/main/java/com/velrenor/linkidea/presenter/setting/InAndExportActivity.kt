/*
 * Backs up the app's data to a document the user creates and restores it from a document the user
 * picks, and lets VIP users switch auto backup on or off. Export goes from the export button,
 * through a storage permission request on API levels below 29, to the create-document picker and
 * then to export(). Import goes from the open-document picker to import(). Both run a use case in
 * a coroutine while the shared loading dialog is shown. A successful import also posts EventBus
 * events so other screens reload their lists. The Koin scope lives from creation until onDestroy.
 */
package com.velrenor.linkidea.presenter.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.nordania.baseui.toast
import com.velrenor.linkidea.databinding.ActivityInAndExportBinding
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.interactors.setting.DataExportUseCase
import com.velrenor.linkidea.interactors.setting.DataImportUseCase
import com.velrenor.linkidea.presenter.BaseUserActivity
import com.velrenor.linkidea.presenter.broadcast.FollowEvent
import com.velrenor.linkidea.presenter.broadcast.HobbyImportEvent
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.NewStatusEvent
import com.velrenor.linkidea.presenter.main.dialog.LoadingDialog
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.util.KV
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * 数据备份&&恢复
 */
class InAndExportActivity : BaseUserActivity(), KoinScopeComponent {

    private lateinit var binding: ActivityInAndExportBinding

    /**
     * Applied only to the create-document intent; the import picker accepts any MIME type.
     */
    private val fileMineType = "application/nxbak"

    private val exportUseCase by inject<DataExportUseCase>()

    private val importUseCase by inject<DataImportUseCase>()

    private val explanationDialog by lazy { ExportExplanationDialog() }

    private val vipBlockDialog by lazy { VipBlockDialogFragment() }//未开通VIP 屏蔽时创建Dialog

    override val scope: Scope by newScope()

    //创建文件
    private val openFileLauncher =
        registerForActivityResult(object : ActivityResultContracts.CreateDocument() {
            // Replaces the MIME type that the base contract set, and marks the intent openable so
            // the picker offers only locations that can be opened as a stream.
            override fun createIntent(context: Context, input: String): Intent {
                val intent = super.createIntent(context, input)
                intent.type = fileMineType
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                return intent
            }
        }) { uri ->
            uri?.let {
                export(it)
            }
        }

    //文件读写权限请求
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // A denied permission ends the export silently, with no message to the user.
                createBackFile()
            }
        }

    //选择导入文件
    private val chooseBackFileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                import(it)
            }
        }

    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAndExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scope made by newScope, after the base class has finished its own teardown.
        closeScope()
    }

    private fun initView() {
        binding.settingToolbar.setNavigationOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            explanationDialog.show(supportFragmentManager,ExportExplanationDialog::class.java.simpleName)
        }
        setBackListener()
        binding.settingExport.setOnClickListener {//备份到本地
            // On API 29 and above the picker is opened without a runtime permission. Below that,
            // WRITE_EXTERNAL_STORAGE must be granted first, and only a grant goes on to
            // createBackFile().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createBackFile()
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        binding.settingImport.setOnClickListener {//从本地恢复
            chooseBackFileLauncher.launch(arrayOf("*/*"))
        }
    }

    /**
     * Reads the VIP state once per call. It runs again when the VIP dialog is destroyed, so a user
     * who became VIP there gets a working switch.
     */
    private fun setBackListener() {
        //判断VIP状态渲染自动备份条目 不是VIP 设置点击弹出VIP弹出框
        val user = currentUser.value
        if (user?.isVip() == true) {
            // A missing key reads as true, so a new VIP user starts with auto backup on. If
            // KV.user() is null, the result is false.
            val autoEnable = KV.user()?.getBoolean("key_auto_sync_enable", true) ?: false
            binding.switchAutoBackup.apply {
                isChecked = autoEnable
                isClickable = true
                setOnCheckedChangeListener { _, isChecked ->
                    KV.user()?.putBoolean("key_auto_sync_enable", isChecked)
                }
            }
            // Clears a row listener that an earlier non-VIP run may have installed, so a VIP user
            // no longer sees the VIP dialog.
            binding.settingAutoBackup.setOnClickListener(null)
        } else {
            binding.switchAutoBackup.isClickable = false
            binding.settingAutoBackup.setOnClickListener {
                vipBlockDialog.show(supportFragmentManager, "javaClass")
                // When the dialog is destroyed, this whole method runs again to redraw the row for
                // the current VIP state.
                vipBlockDialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        setBackListener()
                    }
                })
            }
        }
    }

    //创建文件
    private fun createBackFile() {
        val cal = Calendar.getInstance()
        // Minute-level timestamp, so the suggested name is twelve digits plus ".nxbak". Two
        // exports in the same minute suggest the same name.
        val df = SimpleDateFormat("yyyyMMddHHmm")
        val time = df.format(cal.time)
        val fileName = time + ".nxbak"
        openFileLauncher.launch(fileName)
    }


    private fun export(fileUri: Uri) {
        loadingDialog.setLoadingText("备份文件中...")
        loadingDialog.show()
        // The flow emits once after the use case returns, so collect runs exactly once on success.
        // Any exception skips collect and goes to catch, and both paths dismiss the dialog.
        launch {
            flow {
                exportUseCase.invoke(fileUri)
                emit(Unit)
            }.catch {
                loadingDialog.dismiss()
                toast("数据备份失败，请重试")
            }.flowOn(Dispatchers.Main)
                .collect {
                    loadingDialog.dismiss()
                    toast("数据备份完成！")
                }
        }
    }

    private fun import(fileUri: Uri) {
        loadingDialog.setLoadingText("正在导入数据...")
        loadingDialog.show()
        launch {
            flow {
                importUseCase.invoke(fileUri)
                emit(Unit)
            }.catch {
                loadingDialog.dismiss()
                // Unlike the export message, this appends the exception's string form.
                toast("数据还原失败 $it")
            }.flowOn(Dispatchers.Main)
                .collect {
                    loadingDialog.dismiss()
                    toast("数据还原成功！")
                    //恢复成功后,刷新首页 想法列表、记录列表、关注列表
                    EventBus.getDefault().post(HobbyImportEvent())
                    // These events carry fixed arguments, not data from the imported file.
                    EventBus.getDefault().post(NewIdeaEvent(IdeaType.Dream, -1))
                    EventBus.getDefault().post(NewStatusEvent(DailyStatus(0, "", 0, null, "")))
                    EventBus.getDefault().post(FollowEvent(0))
                }
        }
    }
}

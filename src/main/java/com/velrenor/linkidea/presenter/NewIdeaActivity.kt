/*
 * Lets the user create a new idea or edit a saved one, with a list of dated actions, and keeps a
 * preview card in step with every change. The intent extra KEY_ACTION_ID picks the mode: zero
 * starts from a blank idea, and any other id loads that idea and then its follow state. Name,
 * description and action names are typed in CommonInputActivity and come back through result
 * launchers. Action dates come from one shared calendar dialog, and each edit is written into
 * editIdea before refreshPreview redraws. Saving, deleting, following, abandoning and restoring
 * each run a flow in the activity's main-thread scope and hand the results to collector objects
 * that receive this activity.
 */
package com.velrenor.linkidea.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityNewIdeaBinding
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.IdeaStatus
import com.velrenor.linkidea.interactors.action.DeleteActionUseCase
import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import com.velrenor.linkidea.interactors.idea.RestoreIdeaUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.interactors.part.SpringGetUseCase
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.main.dialog.CalendarDialog
import com.velrenor.linkidea.presenter.main.dialog.HintDialog
import com.velrenor.linkidea.presenter.main.itemmodel.NewActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class NewIdeaActivity : BaseActivity(), CoroutineScope,
    KoinScopeComponent {
    /**
     * Zero means a new idea, and every mode check goes through isNewIdea. The value is read once
     * in onCreate, before the views are set up.
     */
    internal var ideaID = 0L
    /**
     * Created on the first tap of an action date and then reused. showCalendarDialog swaps its
     * callback each time, so the picked date lands on the tapped row.
     */
    private val calendarDialog by lazy(CalendarDialogFactory)
    /**
     * Each use case is resolved only on first access. Those marked internal can be used by code
     * outside this class in the same module.
     */
    internal val getOneIdeaUseCase by lazy(GetOneIdeaUseCaseProvider(this, null, null))
    internal val saveIdeaUseCase by lazy(SaveIdeaUseCaseProvider(this, null, null))
    internal val deleteActionUseCase by lazy { NewIdeaActivityDeleteActionUseCase(this, null, null)() as DeleteActionUseCase }
    internal val deleteIdeaUseCase by lazy { NewIdeaActivityDeleteIdeaUseCase(this, null, null)() as DeleteIdeaUseCase }
    internal val followUseCase by lazy { NewIdeaActivityFollowIdeaUseCase(this, null, null)() as FollowIdeaUseCase }
    internal val restoreUseCase by lazy { NewIdeaActivityRestoreIdeaUseCase(this, null, null)() as RestoreIdeaUseCase }
    /**
     * Used only in createSuccess, after a new idea has been created.
     */
    private val springGetUseCase by lazy { NewIdeaActivitySpringGetUseCase(this, null, null)() as SpringGetUseCase }

    /**
     * Koin scope tied to this activity; onDestroy closes it.
     */
    override val scope: Scope by newScope()

    /**
     * Registered as a field initializer because the result API needs registration before the
     * activity starts. A cancelled input, or a result without "key_result_input", leaves the
     * description unchanged.
     */
    private val descLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                val desc = it.data?.getStringExtra("key_result_input")
                if (desc != null) {
                    binding.etDesc.setText(desc)
                    editIdea?.description = desc
                    refreshPreview()
                }
            }
        }
    /**
     * Works like descLauncher, but for the name. The text field, editIdea and the preview are
     * updated together, so the idea that gets saved matches what is shown.
     */
    private val nameLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it?.resultCode == Activity.RESULT_OK) {
                val name = it.data?.getStringExtra("key_result_input")
                if (name != null) {
                    binding.etName.setText(name)
                    editIdea?.name = name
                    refreshPreview()
                }
            }
        }
    /**
     * A custom contract lets the result say which row was edited. createIntent remembers
     * input.index, and parseResult pairs it with the result. When no Intent came back, parseResult
     * substitutes an empty one, so data is never null.
     */
    private val actionEditLauncher =
        registerForActivityResult(object :
            ActivityResultContract<ActionActivityInput, ActionActivityResult>() {
            // position of the action being edited, handed back with the result
            private var index = -1

            override fun createIntent(context: Context, input: ActionActivityInput): Intent {
                index = input.index
                return input.intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActionActivityResult {
                return ActionActivityResult(index, resultCode, intent ?: Intent())
            }
        }) {
            // Example: editing row 2 and confirming "Run" calls updateActionName(2, "Run"). An
            // index still at -1 is rejected there by the bounds check.
            if (it?.resultCode == Activity.RESULT_OK) {
                val name = it.data.getStringExtra("key_result_input")
                if (name != null) {
                    updateActionName(it.index, name)
                }
            }
        }
    /**
     * Holds one NewActionItem per action row. It is created in initAdapter, which must run before
     * initData because refresh and addOneAction add rows to it.
     */
    internal lateinit var actionAdapter: ItemAdapter<NewActionItem>
    private lateinit var confirmButton: Button
    /**
     * The idea being edited. It stays null until an existing id has loaded, and many handlers
     * return early or do nothing while it is null.
     */
    internal var editIdea: Idea? = null
    /**
     * Whether the loaded idea is followed; it decides whether the menu offers "关注" or "取消关注".
     */
    internal var isFollow = false

    /**
     * Main-thread dispatcher with a parent Job, so every launch in this activity is cancelled
     * together in onDestroy.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()
    internal lateinit var binding: ActivityNewIdeaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityNewIdeaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be read before initView, because the button label and the menu icon depend on
        // isNewIdea.
        ideaID = intent.getLongExtra(KEY_ACTION_ID, 0)
        initView()
        initAdapter()
        initData()
    }

    /**
     * Closes the Koin scope and cancels the Job, so any flow still running stops with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
    }

    /**
     * Only a new idea can prompt. Leaving is silent when the name and description are blank and no
     * row has both a name and a deadline, which is the same test createOneIdea uses to keep an
     * action. Any other new draft asks before discarding. An existing idea always leaves at once.
     */
    override fun onBackPressed() {
        if (isNewIdea()) {
            if (binding.etName.text.isBlank() && binding.etDesc.text.isBlank()) {
                val valid = actionAdapter.itemList.items.toList()
                    .count { !it.action.name.isBlank() && it.action.deadline != null }
                if (valid == 0) {
                    super.onBackPressed()
                    return
                }
            }
            // The positive button calls super.onBackPressed, which runs the default back handling
            // and skips this override, so the dialog does not appear again.
            MaterialAlertDialogBuilder(this).setTitle("提示")
                .setMessage("要放弃念想创建吗？退出后将不在保留当前内容。").setNegativeButton("取消", null)
                .setPositiveButton("确认") { _, _ ->
                    super.onBackPressed()
                }.create().show()
            return
        }
        super.onBackPressed()
    }

    /**
     * Wires up the views. It runs before the adapter exists, so these listeners touch
     * actionAdapter only when clicked.
     */
    private fun initView() {
        confirmButton = findViewById(R.id.button_positive)
        // The overflow menu is shown only for an existing idea, because refreshToolbar adds no
        // entries when ideaID is zero.
        binding.ivMoreAction.isVisible = !isNewIdea()
        binding.ivMoreAction.setOnClickListener {
            refreshToolbar()
        }
        binding.etDesc.setOnClickListener { startDescInput() }
        binding.etName.setOnClickListener { startNameInput() }
        // Assigning flags replaces the paint's existing flags, so anti-aliasing is switched on
        // again on the next line.
        binding.etName.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.etName.paint.isAntiAlias = true
        confirmButton.text = if (isNewIdea()) "创建" else "保存"
        confirmButton.setOnClickListener { createOneIdea() }
        binding.tvNewAction.setOnClickListener {
            // Rows cannot be added before the idea has loaded. The cap counts every row, blank
            // ones included, so 20 rows block a 21st.
            if (editIdea == null) return@setOnClickListener
            if (actionAdapter.itemList.size() >= 20) {
                Toast.makeText(this, "任务数上限20个！", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            addOneAction()
        }
        // Each choice writes the type into editIdea, swaps the explanation text and redraws the
        // preview. refresh also triggers this listener when it checks the saved type.
        binding.typeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_dream -> {
                    editIdea?.type = IdeaType.Dream
                    binding.tvInstaction.text = ("梦想，是对未来的期许，应以努力\n" +
                            "完成为最终目标，请加油！")
                    refreshPreview()
                }
                R.id.radio_fantasize -> {
                    editIdea?.type = IdeaType.Fantasize
                    binding.tvInstaction.text = ("狂想，是天马行空的想象，能完成\n" +
                            "的话，请接收我们的膜拜！")
                    refreshPreview()
                }
                R.id.radio_ideal -> {
                    editIdea?.type = IdeaType.Ideal
                    binding.tvInstaction.text = ("理想，是理性奋斗的目标，应以必须\n" +
                            "完成为最终目标，请加油！")
                    refreshPreview()
                }
            }
        }
    }

    /**
     * The menu is rebuilt each time it opens. Entries are dispatched by their exact label text, so
     * a label changed here must also change in the when block below.
     */
    private fun refreshToolbar() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val toolbarItems = arrayListOf<String>()
        // "删除" needs a saved id; following and abandoning also need the idea to be loaded.
        if (ideaID != 0L) {
            toolbarItems.add("删除")
            if (editIdea != null) {
                toolbarItems.add(if (isFollow) "取消关注" else "关注")
                toolbarItems.add("放弃")
            }
        }
        builder.setItems(toolbarItems.toTypedArray()) { _, which ->
            toolbarItems[which].run {
                when (this) {
                    "关注" -> {
                        showFollowDialog()
                    }
                    "取消关注" -> {
                        showUnfollowDialog()
                    }
                    "删除" -> {
                        if (isNewIdea()) {
                            deleteIdea()
                        } else {
                            showDeleteDialog()
                        }
                    }
                    "放弃" -> {
                        showAbandonDialog()
                    }
                }
            }
        }
        builder.show()
    }

    private fun showFollowDialog() {
        if (editIdea == null) return
        launch {
            // The count of followed ideas decides between the limit toast and the confirm dialog,
            // whose positive button calls followIdea.
            collectFollowCount(FollowCountConsumer(this@NewIdeaActivity))
        }
    }

    /**
     * flowOn(Main) keeps the helper's work on the main dispatcher. FollowIdeaCollector receives
     * each Boolean that followIdeaFlow emits.
     */
    internal fun followIdea() {
        launch {
            flow<Boolean> {
                followIdeaFlow(this@NewIdeaActivity)
            }.flowOn(Dispatchers.Main).collect(FollowIdeaCollector(this@NewIdeaActivity))
        }
    }

    /**
     * Only the positive button unfollows, and each button dismisses the dialog itself.
     */
    private fun showUnfollowDialog() {
        if (editIdea == null) return
        HintDialog(
            HintDialog.HintData(
                title = "移除关注",
                message = "【${editIdea?.name}】此任务即将移除特别关注",
                positiveButton = "确认移除关注",
                negativeButton = "取消"
            ), object : HintDialog.Callback {
                override fun onPositive(dialog: DialogFragment) {
                    unFollowIdea()
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }).show(supportFragmentManager, HintDialog::class.java.simpleName)
    }

    private fun unFollowIdea() {
        launch {
            flow<Unit> {
                unFollowIdeaFlow(this@NewIdeaActivity)
            }.flowOn(Dispatchers.Main).collect(NewIdeaActivityUnFollowIdeaCollector(this@NewIdeaActivity))
            // The screen closes once the follow is removed.
            finish()
        }
    }

    /**
     * Uses the same HintDialog pattern as unfollowing; the positive button calls deleteIdea.
     */
    private fun showDeleteDialog() {
        if (editIdea == null) return
        HintDialog(
            HintDialog.HintData(
                title = "删除此念想？",
                message = "【${editIdea?.name}】的念想即将被删除，确实无法完成的" +
                        "话，就果断删除吧！",
                positiveButton = "删除",
                negativeButton = "取消"
            ), object : HintDialog.Callback {
                override fun onPositive(dialog: DialogFragment) {
                    deleteIdea()
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }).show(supportFragmentManager, HintDialog::class.java.simpleName)
    }

    /**
     * Deletion runs through deleteIdeaFlow, and the outcome goes to DeleteIdeaCollector; both
     * receive this activity.
     */
    private fun deleteIdea() {
        launch {
            flow<Unit> {
                deleteIdeaFlow(this@NewIdeaActivity)
            }.flowOn(Dispatchers.Main).collect(DeleteIdeaCollector(this@NewIdeaActivity))
        }
    }

    /**
     * A finished idea (progress 100) cannot be abandoned. Any other progress, or no loaded idea,
     * goes on to the dialog.
     */
    private fun showAbandonDialog() {
        if (editIdea?.progress == 100) {
            Toast.makeText(this, "该念想已完成，无法放弃！", Toast.LENGTH_SHORT).show()
            return
        }
        HintDialog(
            HintDialog.HintData(
                title = "放弃此念想？",
                message = "【${editIdea?.name}】的念想即将被放弃，如果暂时无法完" +
                        "成，不如果断放弃，期待再次捡起！", positiveButton = "确认放弃",
                negativeButton = "取消"
            ), object : HintDialog.Callback {
                override fun onPositive(dialog: DialogFragment) {
                    abandon()
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }).show(supportFragmentManager, HintDialog::class.java.simpleName)
    }

    /**
     * The status and update time are set in memory first. An idea that was never saved (id 0) is
     * not written anywhere; the screen just closes.
     */
    private fun abandon() {
        editIdea?.also { idea ->
            idea.status = IdeaStatus.ABANDON
            idea.updateTime = Date()
            if (idea.id != 0L) {
                launch {
                    flow<Unit> {
                        abandonIdeaFlow(this@NewIdeaActivity, idea)
                    }.flowOn(Dispatchers.Main).collect(AbandonIdeaCollector(this@NewIdeaActivity))
                }
            } else {
                finish()
            }
        }
    }

    /**
     * An existing id loads asynchronously, so the views stay empty until InitDataIdeaConsumer
     * fills editIdea. A new idea starts as a blank Ideal-type idea and is shown at once.
     */
    private fun initData() {
        if (ideaID != 0L) {
            launch {
                collectIdea(InitDataIdeaConsumer(this@NewIdeaActivity))
                // This runs only after the idea above is loaded, in the same coroutine.
                collectFollow(InitDataFollowConsumer(this@NewIdeaActivity))
            }
        } else {
            editIdea = Idea(0L, "", IdeaType.Ideal, 0, "", Date())
            refresh()
        }
    }

    /**
     * Appends a blank row with id 0, which deleteAction skips as unsaved. The default deadline is
     * one week ahead: 1000*60*60*24*7 = 604,800,000 ms, which still fits in Int arithmetic.
     */
    private fun addOneAction() {
        val week = Calendar.getInstance(Locale.getDefault()).apply {
            this.timeInMillis = this.timeInMillis + 1000 * 60 * 60 * 24 * 7
        }
        val newAction =
            arrayOf(NewActionItem(IdeaAction(0L, "", 0, week.time, null, null)))
        actionAdapter.add(*newAction)
        refreshActionCount()
    }

    /**
     * Counts all rows, including blank ones that createOneIdea will drop.
     */
    private fun refreshActionCount() {
        val task = actionAdapter.itemList.size()
        binding.tvActionNumb.text = "行动（${task} ）个"
    }

    /**
     * Three click hooks target the name, delete and end-time views of each row. onBind returns
     * null for any other holder, so nothing is attached there.
     */
    private fun initAdapter() {
        actionAdapter = ItemAdapter()
        FastAdapter.with(actionAdapter).apply {
            addEventHook(object : ClickEventHook<NewActionItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return if (viewHolder is NewActionItem.ViewHolder) {
                        viewHolder.tvActionName
                    } else {
                        null
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<NewActionItem>,
                    item: NewActionItem
                ) {
                    // Action names are limited to 20 characters. The row position travels through
                    // actionEditLauncher so the result updates that same row.
                    val intent = Intent(this@NewIdeaActivity, CommonInputActivity::class.java)
                    intent.putExtra("key_hint", "请输入行动名称")
                    intent.putExtra("key_content", item.action.name)
                    intent.putExtra("key_max_count", 20)
                    actionEditLauncher.launch(ActionActivityInput(position, intent))
                }
            })
            addEventHook(object : ClickEventHook<NewActionItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return if (viewHolder is NewActionItem.ViewHolder) {
                        viewHolder.tvDelete
                    } else {
                        null
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<NewActionItem>,
                    item: NewActionItem
                ) {
                    // Only the id is passed, since deleteAction needs nothing else. Removal from
                    // storage and removal from the list run independently.
                    deleteAction(IdeaAction(id = item.action.id))
                    // The last row is cleared rather than removed, so the list never becomes
                    // empty. For example, with one row left, tapping delete resets its action and
                    // rebinds position 0.
                    if (actionAdapter.itemList.size() == 1) {
                        item.action.reset()
                        actionAdapter[position] = item
                        return
                    }
                    actionAdapter.remove(position)
                    refreshActionCount()
                }
            })
            addEventHook(object : ClickEventHook<NewActionItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return if (viewHolder is NewActionItem.ViewHolder) {
                        viewHolder.tvEndTime
                    } else {
                        null
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<NewActionItem>,
                    item: NewActionItem
                ) {
                    showCalendarDialog(position, item)
                }
            })
        }.also {
            binding.rvAction.layoutManager = LinearLayoutManager(this)
            binding.rvAction.adapter = it
            ViewCompat.setNestedScrollingEnabled(binding.rvAction, false)
        }
    }

    /**
     * A row that was never saved (id 0) has nothing to delete in storage.
     */
    private fun deleteAction(ideaAction: IdeaAction) {
        if (ideaAction.id == 0L) return
        launch {
            flow<Unit> {
                deleteActionFlow(this@NewIdeaActivity, ideaAction)
            }.flowOn(Dispatchers.Main).onEach {
                // Each emission posts a NewIdeaEvent with the current type and ideaID. Nothing is
                // posted while editIdea or its type is null.
                editIdea?.type?.let { EventBus.getDefault().post(NewIdeaEvent(it, ideaID)) }
            }.collect(DeleteActionCollector(this@NewIdeaActivity))
        }
    }

    /**
     * The description is capped at 100 characters and opens prefilled with the current text.
     */
    private fun startDescInput() {
        val intent =
            Intent(this, CommonInputActivity::class.java)
        intent.putExtra(
            "key_hint",
            "在什么时间、什么地点、什么情况下，启发你、刺激你、帮助你产生了这个念想？"
        )
        intent.putExtra("key_content", editIdea?.description)
        intent.putExtra("key_max_count", 100)
        descLauncher.launch(intent)
    }

    private fun startNameInput() {
        val intent =
            Intent(this, CommonInputActivity::class.java)
        intent.putExtra("key_hint", "输入念想名称")
        intent.putExtra("key_content", editIdea?.name)
        intent.putExtra("key_max_count", 20)
        nameLauncher.launch(intent)
    }

    /**
     * Fills the views from editIdea and appends the idea's actions to the rows without clearing
     * existing rows first.
     */
    internal fun refresh() {
        editIdea?.run {
            // An abandoned idea gets an overlay: tapping it closes the screen, and its restore
            // link asks to restore the idea.
            if (status == IdeaStatus.ABANDON) {
                binding.abandonLayout.visibility = View.VISIBLE
                binding.abandonLayout.setOnClickListener { finish() }
                binding.tvRestore.setOnClickListener { showRestoreDialog() }
            }
            when (type) {
                IdeaType.Ideal -> {
                    binding.typeRadioGroup.check(R.id.radio_ideal)
                }
                IdeaType.Dream -> {
                    binding.typeRadioGroup.check(R.id.radio_dream)
                }
                IdeaType.Fantasize -> {
                    binding.typeRadioGroup.check(R.id.radio_fantasize)
                }
                else -> {}
            }
            // Blank values leave the fields as they are.
            if (name.isNotBlank()) binding.etName.setText(name)
            if (description.isNotBlank()) {
                binding.etDesc.setText(description)
            }
            val list = arrayListOf<NewActionItem>()
            actionList.forEach { list.add(NewActionItem(it)) }
            actionAdapter.add(list)
            refreshActionCount()
            refreshPreview()
        }
        // Runs even when editIdea is null, so the screen always has at least one row to type into.
        if (actionAdapter.adapterItemCount == 0) addOneAction()
    }

    private fun showRestoreDialog() {
        HintDialog(
            HintDialog.HintData(
                title = "恢复此念想？",
                message = "【${editIdea?.name}】的念想即将恢复，做事切勿反复，一切决定尽量想明白！",
                positiveButton = "确认恢复",
                negativeButton = "取消"
            ), object : HintDialog.Callback {
                override fun onPositive(dialog: DialogFragment) {
                    restore()
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }).show(supportFragmentManager, HintDialog::class.java.simpleName)
    }

    /**
     * Captures the idea up front, so the flow and the consumer work on the same object even if
     * editIdea changes later.
     */
    private fun restore() {
        val idea = editIdea ?: return
        launch {
            flow<Int> {
                restoreStatus(idea, this)
            }.catch { onRestoreError(it) }.flowOn(Dispatchers.Main).onEach {
                Toast.makeText(this@NewIdeaActivity, "已恢复！", Toast.LENGTH_SHORT).show()
            }.collect(RestoreStatusConsumer(idea, this@NewIdeaActivity))
        }
    }

    /**
     * A name is required, and so is at least one action with both a name and a deadline. Rows
     * missing either are dropped without notice.
     */
    private fun createOneIdea() {
        if (binding.etName.text.isBlank()) {
            Toast.makeText(this, "还未输入念想", Toast.LENGTH_SHORT).show()
            return
        }
        val actionList = arrayListOf<IdeaAction>()
        actionAdapter.itemList.items.toList().forEach { item ->
            if (item.action.name.isNotBlank() && item.action.deadline != null) {
                // An existing action keeps its first creation time; a new one is stamped now.
                if (item.action.createTime == null) {
                    item.action.createTime = Date()
                }
                actionList.add(item.action)
            }
        }
        if (actionList.isEmpty()) {
            Toast.makeText(this, "还未添加行动哟", Toast.LENGTH_SHORT).show()
            return
        }
        editIdea?.also { idea ->
            // Actions deleted from the rows then leave the box instead of coming back with no idea.
            idea.actionList?.setRemoveFromTargetBox(true)
            // The idea's action list is replaced wholesale by the kept rows before saving.
            idea.actionList?.clear()
            idea.actionList?.addAll(actionList)
            launch {
                flow<Long> {
                    createOneIdeaFlow(this@NewIdeaActivity, idea)
                }.flowOn(Dispatchers.Main).collect(CreateOneIdeaCollector(this@NewIdeaActivity, idea))
            }
        }
    }

    internal fun isNewIdea() = ideaID == 0L

    /**
     * Does nothing when type is null. Otherwise it shows a confirmation, launches springGetUseCase
     * for a new idea, posts a NewIdeaEvent with the saved id and closes the screen.
     */
    internal fun createSuccess(type: IdeaType?, newId: Long) {
        type?.let {
            Toast.makeText(
                this,
                if (isNewIdea()) "创建成功" else "修改成功",
                Toast.LENGTH_LONG
            ).show()
            if (isNewIdea()) {
                launch { springGetUseCase.invoke() }
            }
            EventBus.getDefault().post(NewIdeaEvent(type, newId))
            finish()
        }
    }

    /**
     * The preview card is rebound to editIdea on every call, so it shows the latest field values.
     */
    private fun refreshPreview() {
        binding.previewCard.idea = editIdea
    }

    /**
     * The row position goes into the callback so the chosen date returns to that row; the dialog
     * opens on the row's current deadline.
     */
    private fun showCalendarDialog(position: Int, item: NewActionItem) {
        calendarDialog.callBack = CalendarDialogCallback(item, this, position)
        calendarDialog.show(supportFragmentManager, CalendarDialog::class.simpleName, item.action.deadline)
    }

    override val isLightTheme = false

    /**
     * Carries the row position with the intent so the custom contract can remember it.
     */
    data class ActionActivityInput(
        val index: Int,
        val intent: Intent
    )

    /**
     * The result returned with the edited row's position; data is an empty Intent when the input
     * activity sent none back.
     */
    data class ActionActivityResult(
        val index: Int,
        val resultCode: Int,
        val data: Intent
    )

    companion object {
        /**
         * Intent extra holding the id of the idea to edit; when it is absent or 0, the screen
         * opens for a new idea.
         */
        const val KEY_ACTION_ID = "key_action_id"
    }

    /**
     * Ignores indexes outside the current rows, such as -1 or a row removed in the meantime.
     * Writing the item back to the same position lets the adapter redraw that row.
     */
    private fun updateActionName(index: Int, name: String) {
        if (index >= 0 && index < actionAdapter.itemList.items.size) {
            val item = actionAdapter.itemList.items[index]
            item.action.name = name
            actionAdapter[index] = item
        }
    }
}

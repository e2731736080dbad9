/*
 * Hosts the screen for reading and editing one DailyStatus: a title field, a rich-text body, a
 * horizontal strip of status icons, image and audio attachments, saving, and a once-per-day post
 * of the body to the tree hole. The DailyStatus passed in the intent fills the editors, and
 * NewStatusViewModel supplies the icons. Icon choices travel through the view model's selectIndex
 * and selectItem LiveData, which scroll the strip and fill the title. isEditMode gates every
 * toolbar action, and isChanged decides whether leaving needs a confirm dialog. Audio recording is
 * a touch-driven state machine over MediaRecorder, a CountDownTimer and SVGA animations, and each
 * finished file is uploaded and inserted into the body.
 */
package com.velrenor.linkidea.presenter.status

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import anet.channel.util.StringUtils
import com.nordania.baseui.dp2Px
import com.nordania.baseui.getNotchSize
import com.nordania.baseui.getScreenWidth
import com.nordania.baseui.showProgress
import com.nordania.baseui.sp2Px
import com.nordania.baseui.toResColor
import com.nordania.baseui.toast
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerPopup
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.permissionx.guolindev.PermissionX
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityNewStatusBinding
import com.velrenor.linkidea.databinding.LayoutRecordAudioBinding
import com.velrenor.linkidea.doInDebug
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase
import com.velrenor.linkidea.interactors.status.UploadAudioUseCase
import com.velrenor.linkidea.interactors.status.UploadImageUseCase
import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import com.velrenor.linkidea.presenter.BaseUserActivity
import com.velrenor.linkidea.presenter.main.itemmodel.StatusIconItem
import com.velrenor.linkidea.presenter.main.popup.AlignPopup
import com.velrenor.linkidea.presenter.status.ui.main.NewStatusViewModel
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon
import com.velrenor.linkidea.util.DateUtil
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.KV
import java.io.File
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * Coroutines launched here run on the main thread under job, which onDestroy cancels. The Koin
 * scope from newScope is closed in onDestroy before that cancel.
 */
class NewStatusActivity : BaseUserActivity(), CoroutineScope, KoinScopeComponent {
    companion object {
        const val KEY_STATUS = "new_status"
        const val KEY_IS_SHOW_EDIT_TIP = "key_is_show_edit_tip"
        const val KEY_POST_TIME = "key_post_status_to_treehole_time"

        /**
         * Text limits are compared with the length of the string passed to checkTextLengthValid;
         * VIP users get the larger value.
         */
        const val MAX_TEXT_COUNT = 1000
        const val MAX_VIP_TEXT_COUNT = 2000

        /**
         * Image limits are compared with the number of "<img " occurrences in the editor HTML, so
         * a non-VIP user can attach one image.
         */
        const val MAX_IMAGE_COUNT = 1
        const val MAX_VIP_IMAGE_COUNT = 5

        /**
         * 非VIP不可添加语音
         */
        const val MAX_AUDIO_COUNT = 0
        /**
         * Audio is counted by "<audio " occurrences. Non-VIP users are stopped in showRecordView
         * before this count is checked.
         */
        const val MAX_VIP_AUDIO_COUNT = 2
        /**
         * Recording length in seconds. remainTime starts here and is reset to it, and the
         * minimum-length check on release subtracts remainTime from it.
         */
        const val MAX_AUDIO_LENGTH = 60
    }

    /**
     * Parent job of every coroutine this activity launches; cancelling the context in onDestroy
     * stops uploads and saves still in flight.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Transitions: Idle becomes Start once the microphone permission is granted, then Recording
     * after MediaRecorder.start. finishRecord passes through Finish back to Idle. cancelRecord
     * leaves the state at Cancel until the next Start.
     */
    enum class RecordState {
        Idle, Start, Recording, Cancel, Finish
    }

    internal lateinit var binding: ActivityNewStatusBinding
    private lateinit var audioBinding: LayoutRecordAudioBinding
    private lateinit var viewModel: NewStatusViewModel
    private val itemAdapter: ItemAdapter<StatusIconItem> = ItemAdapter<StatusIconItem>()

    /**
     * Counts audio tags by scanning the editor HTML for the literal "<audio " each time it is
     * called; null HTML counts as zero.
     */
    private fun getAudioCount() = if (binding.editContent.html == null) {
        0
    } else {
        audioRegex.findAll(binding.editContent.html).count()
    }

    private fun getImageCount() = if (binding.editContent.html == null) {
        0
    } else {
        imageRegex.findAll(binding.editContent.html).count()
    }

    /**
     * A null current user counts as non-VIP, so the lower limit applies until user data arrives.
     */
    private fun getMaxImageCount(): Int {
        return if (currentUser.value?.isVip() == true) {
            MAX_VIP_IMAGE_COUNT
        } else {
            MAX_IMAGE_COUNT
        }
    }

    private fun getMaxAudioCount(): Int {
        return if (currentUser.value?.isVip() == true) {
            MAX_VIP_AUDIO_COUNT
        } else {
            MAX_AUDIO_COUNT
        }
    }

    // 最大文本长度
    private fun getMaxTextLength(): Int {
        return if (currentUser.value?.isVip() == true) {
            MAX_VIP_TEXT_COUNT
        } else {
            MAX_TEXT_COUNT
        }
    }

    // 用于保存用户选择结果，用于更新此时用户的状态
    private var editStatus: DailyStatus? = null

    // 颜色选择器
    private var colorPickerPopup: ColorPickerPopup? = null
    /**
     * Starting colour of the colour picker, and the text colour used when a status opens with no
     * HTML.
     */
    internal var currentColor = 0x4F4F4F

    // 加粗，斜体，下划线状态
    private var isItalic = false
    /**
     * isItalic, isBold and isUnderline only track the tint of the toolbar buttons; the editor's
     * setItalic, setBold and setUnderline calls do the actual toggling.
     */
    private var isBold = false
    private var isUnderline = false

    // 是否编辑模式
    private var isEditMode = false

    // 对齐模式切换菜单
    private var alignPopup: AlignPopup? = null

    // 是否修改了动态
    private var isChanged: Boolean = false

    // 是否编辑了title
    private var isTitleEdit = false

    // VIP限制弹窗
    private val vipBlockDialog by lazy(VipBlockDialogProvider)

    // 匹配音频/图片标签
    private val audioRegex = """<audio """.toRegex()
    private val imageRegex = """<img """.toRegex()
    private val htmlRegex by lazy(NewStatusHtmlRegex)
    private val htmlEndRegex by lazy(NewStatusHtmlEndRegex)

    // org.koin.core.component.KoinScopeComponent
    override val scope: Scope by newScope()

    // 上传图片useCase
    internal val uploadImageUseCase: UploadImageUseCase by lazy(InjectUploadImageUseCase(this, null, null))

    // 上传语音useCase
    internal val uploadAudioUseCase: UploadAudioUseCase by lazy(InjectUploadAudioUseCase(this, null, null))

    // 保存动态useCase
    internal val saveStatusUseCase: SaveDailyStatusUseCase by lazy(InjectSaveDailyStatusUseCase(this, null, null))

    // 获取圈子接口
    internal val circleGetUseCase: CircleGetUseCase by lazy(InjectCircleGetUseCase(this, null, null))

    // 发布到树洞接口
    internal val postTreeHoleUseCase: PostTreeHole by lazy(InjectPostTreeHole(this, null, null))

    // 状态列表的布局管理器
    private val rvLayoutManager by lazy {
        // Created on first use and shared by initRv and changeRvScrollStatue, so horizontal
        // scrolling of the status strip can be switched on for edit mode.
        ScrollLinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }

    /**
     * Used by the scroll listener to find the icon that settles under the snap point.
     */
    private val snapHelper by lazy(NewStatusSnapHelper)

    // 点击更多状态时，启动更多状态页面，接收用户选择的状态
    // 设置一个结果监听启动者
    private val statusLauncher = getMoreStatusLauncher(this) { result ->
        result?.let {
            // 选中当前元素。
            makeItemSelect(result)
            // 标记为已修改
            isChanged = true
        }
    }

    // 选择图片功能
    private val pictureLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            // OpenDocument yields null when the user leaves the picker without choosing a file, so
            // nothing is uploaded.
            if (it != null) {
                uploadPicture(it)
            }
        }

    // 语音录制相关
    // 录音存储本地文件路径
    private var currentPath: String = ""

    // 剩余录音时长
    private var remainTime = MAX_AUDIO_LENGTH

    // 当前svga资源名
    private var currentAnim = ""

    // 录制状态
    private var recordState = RecordState.Idle

    // svgaParser
    private var audioSVGAParser: SVGAParser? = null

    /**
     * Counts down the recording; releaseRecorder cancels it and resets currentPath, remainTime and
     * currentAnim, the recording fields declared above.
     */
    private var audioTimer: CountDownTimer? = null

    // 录音器
    private var audioRecorder: MediaRecorder? = null

    /**
     * The binding must be inflated before setContentView. audioBinding points at the included
     * recorder layout inside it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NewStatusViewModel::class.java)
        binding = ActivityNewStatusBinding.inflate(layoutInflater)
        audioBinding = binding.stubRecordAudio
        setContentView(binding.root)

        // Without a DailyStatus extra the screen closes at once, so every later step can rely on
        // editStatus having been set.
        editStatus = intent.getSerializableExtra(KEY_STATUS) as? DailyStatus
        if (editStatus == null) {
            finish()
            return
        }

        // initRv runs before initViewMode, so the layout manager and adapter exist when the
        // dataList observer adds icons and the selectIndex observer scrolls.
        initEvent()
        initView()
        initRv()
        initViewMode()
    }

    /**
     * Releasing the recorder here stops a recording that is still running when the activity goes
     * away, and cancels its timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        // 释放协程
        coroutineContext.cancel()
        // 释放录音器与计时器
        releaseRecorder()
    }

    override fun onBackPressed() {

        // 处理颜色选择弹窗
        if (colorPickerPopup?.isShowing == true) {
            // Back presses are handled in order: colour picker, align menu, recorder overlay,
            // unsaved-change dialog, and only then the default finish.
            colorPickerPopup?.dismiss()
            return
        }

        // 处理对齐菜单的关闭
        if (alignPopup?.isShowing == true) {
            alignPopup?.dismiss()
            return
        }

        // 处理录音悬浮层的关闭
        // 处理流程：点击按钮，显示悬浮层，然后可进行拖拉操作，显示不同的ui
        // 如果当前录制状态为Recording,则直接退出录制，如果是其他状态，则直接退出录制框
        if (audioBinding.audioRecorderContainer.visibility == View.VISIBLE) {
            // During an active recording, back discards it (cancelRecord also hides the overlay).
            // In any other state it just closes the overlay.
            if (recordState == RecordState.Recording) {
                cancelRecord()
            } else {
                hideRecordLayout()
            }
            return
        }


        // 退出时处理。
        // 如果内容有修改，弹窗确认是否放弃
        if (needShowConfirmDialog()) {
            // Declines the default back action so the user can confirm losing unsaved edits.
            showConfirmDialog()
            return
        }

        super.onBackPressed()
    }

    private fun initView() {
        with(binding.editContent) {
            setEditorFontSize(6f.sp2Px())
            setPlaceholder("点击开始，写下今日的笔记吧。")
            // Existing HTML is loaded as is. An empty body instead gets currentColor as its text
            // colour.
            editStatus?.apply {
                if (!this.htmlContent.isNullOrBlank()) {
                    setHtml(htmlContent)
                } else {
                    setTextColor(currentColor)
                }
            }
            // Every editor change is length-checked and marks the status as changed. A failed
            // check only shows the toast or VIP dialog here and does not undo the input.
            setOnTextChangeListener {
                checkTextLengthValid(it)
                isChanged = true
            }
            focusEditor()
        }

        binding.editTitle.apply {
            // 检测title状态变化
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    isChanged = true
                    // The hint shows only for an empty title; a null Editable leaves it hidden.
                    binding.titleHint.visibility = if (s?.length == 0) View.VISIBLE else View.GONE
                }

            })
            setText(editStatus?.content ?: "")
        }
        // An id of 0 is treated as a new status and opens in edit mode; any other id opens
        // read-only, with the edit and post buttons showing.
        isEditMode = editStatus?.id == 0L
        if (!isEditMode) {
            // The flag defaults to false, so the first read-only visit shows the tip and stores
            // true. If KV.user() is null the expression gives true and the tip is skipped.
            val isShow = KV.user()?.getBoolean(KEY_IS_SHOW_EDIT_TIP, false) ?: true
            if (!isShow) {
                toast("点击右上角编辑按钮，可进行编辑")
                KV.user()?.putBoolean(KEY_IS_SHOW_EDIT_TIP, true)
            }
        }
        changeEditState(isEditMode)
    }

    /**
     * 文本长度检测
     */
    private fun checkTextLengthValid(it: String): Boolean {
        // Returns false when the text is over the limit. Non-VIP users get the upgrade toast plus
        // the VIP dialog, and VIP users just get the limit toast.
        if (it.length > getMaxTextLength()) {
            if (currentUser.value?.isVip() != true) {
                toast("日记最多支持${MAX_TEXT_COUNT}字，开通VIP可提升至${MAX_VIP_TEXT_COUNT}字！")
                // 显示弹窗
                vipBlockDialog.show(supportFragmentManager, "javaClass")
            } else {
                toast("日记最多支持${getMaxTextLength()}字")
            }
            return false
        }
        return true
    }

    /**
     * Toggles between the confirm button (edit) and the edit and post buttons (read-only), and
     * enables or disables both text fields to match.
     */
    private fun changeEditState(isEdit: Boolean) {
        if (isEdit) {
            binding.buttonEdit.visibility = View.GONE
            binding.buttonPost.visibility = View.GONE
            binding.buttonConfirm.visibility = View.VISIBLE
            binding.editContent.isEnabled = true
            binding.editTitle.isEnabled = true
            showSoftKeyboard(binding.editContent)
        } else {
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonPost.visibility = View.VISIBLE
            binding.buttonConfirm.visibility = View.GONE
            binding.editContent.isEnabled = false
            binding.editTitle.isEnabled = false
        }
    }

    private fun showSoftKeyboard(view: View) {
        // The keyboard is requested only when the view actually takes focus; SHOW_IMPLICIT lets
        // the system decline it.
        if (view.requestFocus()) {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun changeRvScrollStatue(isEdit: Boolean) {
        rvLayoutManager.setHScrollable(isEdit)
    }

    private fun initViewMode() {
        // Wraps each icon in a StatusIconItem flagged by isMoreStatus and appends the batch to the
        // adapter. Each emission of dataList adds items again rather than replacing them.
        viewModel.dataList.observe(this, { list ->
            val sIcons = mutableListOf<StatusIconItem>()
            list?.also {
                for (icon in it) {
                    sIcons.add(StatusIconItem(icon, icon.isMoreStatus()))
                }
            }
            itemAdapter.add(sIcons)
            editStatus?.also { edit ->
                if (edit.status != -1) {
                    // A stored status id is looked up in the view model and selected through
                    // makeItemSelect, which inserts it if it is missing.
                    viewModel.queryData(edit.status)?.apply {
                        makeItemSelect(this)
                    }
                } else {
                    // A status of -1 selects the last icon; for example, with 8 icons, index 7.
                    viewModel.selectIndex.value = sIcons.size - 1
                }
            }
        })

        viewModel.selectIndex.observe(this, {
            // Index 0 is never scrolled to here, so only positions 1 and above trigger a centred
            // smooth scroll.
            if (it > 0) {
                scrollToPositionSmoothCenter(it)
            }

            // Deferred with post onto the view's message queue, so the scroll lock is applied
            // after the current UI work, matching the edit mode at that time.
            binding.rvStatus.post {
                changeRvScrollStatue(isEditMode)
            }
        })

        viewModel.selectItem.observe(this, {
            if (it == null) return@observe
            with(binding.editTitle) {
                // The title follows the selected icon's description while it is blank or untouched
                // by the user. The cursor is then moved to its end.
                if (text.isBlank() || !isTitleEdit) {
                    setText(it.desc)
                    setSelection(it.desc.length)
                }
            }
        })
    }

    private fun setToolTint(view: ImageButton, isOn: Boolean) {
        // Callers pass the state before toggling it: false (turning on) gives the highlight
        // colour, and true (turning off) gives the default colour.
        view.imageTintList =
            ColorStateList.valueOf(if (isOn) R.color.new_status_tool_default.toResColor() else R.color.new_status_tool_highlight.toResColor())
    }

    /**
     * The confirm decision rests only on isChanged, which is set by text, title, status and picker
     * changes.
     */
    private fun needShowConfirmDialog(): Boolean {
        // 根据元素是否修改判断
        return isChanged
    }

    /**
     * 事件处理
     */
    private fun initEvent() {

        // 退出前的询问
        binding.ivClose.setOnClickListener {
            // The close button uses the same unsaved-change check as onBackPressed, but it does
            // not dismiss open popups first.
            if (needShowConfirmDialog()) {
                showConfirmDialog()
            } else {
                finish()
            }
        }

        // 斜体
        binding.toolsItalic.setOnClickListener {
            // Each toolbar button returns early outside edit mode, so read-only statuses cannot be
            // formatted or given attachments.
            if (!isEditMode) return@setOnClickListener
            setToolTint(binding.toolsItalic, isItalic)
            isItalic = !isItalic
            binding.editContent.setItalic()
        }

        // 加粗
        binding.toolsBold.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            setToolTint(binding.toolsBold, isBold)
            isBold = !isBold
            binding.editContent.setBold()
        }

        // 下划线
        binding.toolsUnderline.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            setToolTint(binding.toolsUnderline, isUnderline)
            isUnderline = !isUnderline
            binding.editContent.setUnderline()
        }

        // 对齐菜单
        binding.toolsAlign.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            if (alignPopup == null) {
                // The align popup is built once and reused; NewStatusAlignCallback receives the
                // activity to apply the chosen alignment.
                alignPopup = AlignPopup(this, NewStatusAlignCallback(this))
            }
            alignPopup?.apply {
                // The negative y offset (the panel height plus the popup height plus 32dp) lifts
                // the menu above the tool panel instead of below the anchor.
                showAsDropDown(
                    binding.toolsAlign,
                    (-15f).dp2Px(),
                    -(binding.toolsPanel.height + this.height + 32f.dp2Px()),
                    Gravity.TOP
                )
            }
        }

        // 选择图片
        binding.toolsPicture.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            choosePic()
        }

        // 染色
        binding.toolsPalette.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            // A new picker is built on every tap and starts at currentColor, without alpha and
            // with shades. The field keeps the latest one so back can dismiss it.
            val builder = ColorPickerPopup.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setShowAlphaSlider(false).setShowColorShades(true).setColor(currentColor)
            colorPickerPopup = builder.create(this).apply {
                setColorPickerListener(NewStatusColorPickerListener(this@NewStatusActivity))
                showAsDropDown(
                    binding.toolsPanel, -220f.dp2Px(),
                    -(binding.toolsPanel.height + 240f.dp2Px()), Gravity.END or Gravity.TOP
                )
            }

        }

        // 处理title栏的可编辑状态
        // 如果用户修改了title，就不再监听状态变化
        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The null-safe String? equals is used. A null text with a null description counts
                // as not edited. The selectItem observer's setText resets this because selectItem already holds the
                // new item.
                isTitleEdit = !s?.toString().equals(viewModel.selectItem.value?.desc)
            }

        })

        // 编辑当前状态
        binding.buttonEdit.setOnClickListener {
            // Entering edit mode from read-only also unlocks strip scrolling and focuses the body
            // editor.
            isEditMode = true
            changeEditState(true)
            changeRvScrollStatue(isEditMode)
            binding.editContent.focusEditor()
        }

        // 发布到树洞
        binding.buttonPost.setOnClickListener {
            postStatusToTreeHole()
        }

        // 保存当前修改
        binding.buttonConfirm.setOnClickListener {
            saveStatus()
        }

        // 启动录音功能
        binding.toolsAudio.setOnClickListener {
            if (!isEditMode) return@setOnClickListener
            showRecordView()
        }
    }

    private fun showConfirmDialog() {
        // Only the positive button finishes; cancel (null listener) just closes the dialog.
        AlertDialog.Builder(this).setTitle("提示")
            .setMessage("未保存的笔记内容，退出后将被清空，确认退出吗？")
            .setNegativeButton("取消", null).setPositiveButton(
                "确认"
            ) { _, _ ->
                finish()
            }.create().show()
    }

    // 平滑滚动。
    private fun scrollToPositionSmoothCenter(position: Int) {
        // CenterSmoothScroller is given the target index and run by the strip's current layout
        // manager; with no layout manager nothing scrolls.
        val linearSmoothScroller = CenterSmoothScroller(this)
        linearSmoothScroller.targetPosition = position
        binding.rvStatus.layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    private fun initRv() {
        // Pads the edge items so the first and last icons can sit at the centre of the screen, and
        // keeps 10dp gaps between the others.
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.apply {
                    when {
                        parent.getChildAdapterPosition(view) == 0 -> {
                            // Example: screen 1080px and item 200px give a left margin of (1080 -
                            // 200) / 2 = 440px, centring item 0. The last item gets the same value
                            // on its right.
                            val margin = (getScreenWidth() - view.width) / 2
                            left = margin
                            right = 10f.dp2Px()
                        }
                        parent.getChildAdapterPosition(view) == itemAdapter.itemList.size() - 1 -> {
                            left = 10f.dp2Px()
                            right = (getScreenWidth() - view.width) / 2
                        }
                        else -> {
                            // 右边距
                            right = 10f.dp2Px()
                            // 左边距
                            left = 10f.dp2Px()
                        }
                    }
                }

            }
        }

        binding.rvStatus.layoutManager = rvLayoutManager
        binding.rvStatus.addItemDecoration(decoration)

        // 滚动到另一个元素时，选中
        binding.rvStatus.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set when a drag or settle starts, so a SCROLL_STATE_IDLE that does not follow user
            // scrolling does not change the selection.
            var needCalculate = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    needCalculate = true
                } //dragging:手指按着滑动；SETTLING：抬手后完成滑动到居中的动画

                //监听到拖到结束了，就进行position的选中
                if (newState == RecyclerView.SCROLL_STATE_IDLE && needCalculate) {
                    // getSnapPosition returns NO_POSITION (-1) when nothing snaps; the > 0 check
                    // drops that and also never selects index 0 by scrolling.
                    val position = snapHelper.getSnapPosition(binding.rvStatus)
                    if (position > 0) {
                        viewModel.selectIndex.value = position
                    }

                    needCalculate = false
                }
            }
        })
        snapHelper.attachToRecyclerView(binding.rvStatus)

        // A click on the more-status item opens the status picker, and its result comes back
        // through statusLauncher. Any other click selects that adapter position and marks the
        // status changed; returning true consumes the click.
        val fastAdapter = FastAdapter.with(itemAdapter)
        fastAdapter.onClickListener = { _, _, item, position ->
            if (item.moreStatus) {
                statusLauncher.launch(Unit)
            } else {
                viewModel.selectIndex.value = position
                isChanged = true
            }
            true
        }
        binding.rvStatus.adapter = fastAdapter

    }

    /**
     * 选择当前元素，如果存在，则不管数据集是否发生变更，直接选中即可
     * 如果不存在，则添加到指定位置，再选中
     */
    private fun makeItemSelect(newStatus: StatusIcon) {
        // 查找数据集中是否存在
        val index = viewModel.dataContains(newStatus) ?: -1
        // dataContains gives a null or -1 result for an icon that is not in the list; both take
        // the insert branch.
        if (index == -1) {
            // 不存在时，插入到最后一项之前
            val insertIndex = itemAdapter.itemList.size() - 1
            viewModel.dataList.value?.add(insertIndex, newStatus)
            itemAdapter.add(insertIndex, StatusIconItem(newStatus, newStatus.isMoreStatus()))
            viewModel.selectIndex.value = itemAdapter.itemList.size() - 2
        } else {
            viewModel.selectIndex.value = index
        }
    }

    private fun saveStatus() {
        // 检测是否选择了状态
        val status = viewModel.selectItem.value
        // An unselected icon (null) passes this check; only a selected more-status item blocks the
        // save.
        if (status != null && status.isMoreStatus()) {
            toast("请选择状态")
            return
        }

        // 检测是否超标
        if (StringUtils.isNotBlank(binding.editContent.html)) {
            // The length limit is checked on the HTML with htmlRegex matches removed, not on the
            // raw markup.
            if (!checkTextLengthValid(binding.editContent.html.replace(htmlRegex, ""))) {
                return
            }
        }

        // 保存当前编辑内容
        editStatus?.apply {
            // The editors' current values are written into editStatus itself, so the same object
            // is the one sent on to be saved.
            content = binding.editTitle.text.toString()
            htmlContent = binding.editContent.html
            this.status = viewModel.selectItem.value?.id ?: 0
            // An existing timestamp is kept when editing; only a status without one gets the
            // current time.
            time = time ?: Date()
            // Runs on the main-thread scope. A failing save only logs and toasts, and the activity
            // stays open so the user can retry.
            launch {
                saveDailyStatusFlow(this@apply).catch {
                    errorLog("保存状态失败：${it.message}")
                    toast(it.message ?: "保存状态失败")
                }.flowOn(Dispatchers.Main).collect { saved ->
                    // A saved status earns a circle part. Its result is discarded, and failures
                    // are ignored.
                    circleGetFlow().catch {
                        handleCircleGetError(it)
                    }.flowOn(Dispatchers.Main).collect()
                    toast("保存状态成功")
                    // Returns the status to the caller, posts NewStatusEvent and finishes.
                    NewStatusSaveCollector(this@NewStatusActivity).emit(saved)
                }
            }
        }
    }


    /**
     * 状态发布到树洞
     */
    private fun postStatusToTreeHole() {
        // 检测时，如果内容为空，就抛弃
        if (binding.editContent.html.isNullOrBlank()) return
        // 检测上次投稿时间
        val lastTime = KV.user()?.getLong(KEY_POST_TIME, 0L) ?: 0L

        // Today's bounds come from DateUtil. A stored post time inside (todayStart, todayEnd)
        // means today's single post has been used; the default 0 from a missing entry never
        // matches.
        val todayStart = DateUtil.getTodayStart().time
        val todayEnd = DateUtil.getTodayEnd().time

        // 今日已投稿，提示用户投稿机会已用完
        if (todayStart + 1 <= lastTime && lastTime < todayEnd) {
            // The dialog only informs; both buttons just close it.
            AlertDialog.Builder(this).setTitle("提示").setMessage("今日投稿机会已用，请明日再来吧。")
                .setNegativeButton("取消", null).setPositiveButton("确认") { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
            return
        }

        // 处理要上传的内容
        val postHtml = htmlRegex.replace(
            htmlEndRegex.replace(binding.editContent.html, "\n"),
            ""
        )
        // The body sent is the editor HTML with htmlEndRegex matches turned into newlines and
        // htmlRegex matches then removed.
        val hole = TreeHole(0, postHtml).apply {
            // 固定数据
            fromType = 2
        }

        // The progress dialog opens before the flow runs, and onCompletion dismisses it after
        // either a success or a caught error.
        launch {
            val dialog = showProgress(this@NewStatusActivity)
            // A failed Result is thrown, so only a successful post reaches PostStatusCollector,
            // which shows the toast and stores the post time.
            postStatusToTreeHoleFlow(hole).onEach {
                it.getOrThrow()
            }.catch {
                errorLog("NewStatusActivity.postStatusToTreeHole：${it.message}")
                postStatusErrorToast(it)
            }.onCompletion {
                dismissPostDialog(dialog)
            }.flowOn(Dispatchers.Main).collect(PostStatusCollector())
        }

    }

    private fun choosePic() {
        // The count check runs before the permission request, so a full editor never opens the
        // picker.
        if (getImageCount() >= getMaxImageCount()) {
            if (currentUser.value?.isVip() != true) {
                toast("当前只能添加${MAX_IMAGE_COUNT}张图片附件，开通VIP可提升至${MAX_VIP_IMAGE_COUNT}张!")
                // 显示弹窗
                vipBlockDialog.show(supportFragmentManager, "javaClass")
            } else {
                toast("图片附件最多添加${getMaxImageCount()}张")
            }
            return
        }
        // The picker opens only when every requested permission is granted; a denial does nothing
        // further.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    startChoosePicLauncher()
                }
            }
    }

    private fun startChoosePicLauncher() {
        // OpenDocument is limited to JPEG and PNG.
        pictureLauncher.launch(arrayOf("image/jpeg", "image/png"))
    }

    // 上传图片
    private fun uploadPicture(uri: Uri) {
        // Each URL emitted by collectUploadedPicture is inserted through PictureInsertCollector,
        // followed by a success toast. Errors are logged and passed to handleUploadPictureError,
        // and the progress dialog is dismissed either way.
        launch {
            val dialog = showProgress(this@NewStatusActivity)
            flow<String> {
                collectUploadedPicture(this@NewStatusActivity, uri)
            }.catch {
                errorLog("PostActivity.uploadPicture：${it.message}")
                handleUploadPictureError(it)
            }.onCompletion {
                dismissUploadDialog(dialog)
            }.flowOn(Dispatchers.Main).collect { url ->
                PictureInsertCollector(this@NewStatusActivity).emit(url)
                toast("上传图片成功")
            }
        }
    }

    // 语音录制
    private fun startRecord() {
        // The whole recording setup runs inside the permission callback, so a denied microphone
        // permission leaves recordState unchanged.
        PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    recordState = RecordState.Start
                    // 创建录音文件
                    currentPath = "${FileUtil.cachePath}${File.separator}status/temp_${
                        System.currentTimeMillis()
                    }.aac"
                    // Each recording gets its own file in the cache's status folder, named after
                    // the current time in milliseconds. The folder is created if needed.
                    val file = File(currentPath)
                    FileUtil.newFileDirs(file.parent)
                    file.createNewFile()

                    // MediaRecorder requires the source, output format and encoder to be set in
                    // this order, then the output file, prepare and start.
                    audioRecorder = MediaRecorder().apply {
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    }
                    audioRecorder?.apply {
                        setOutputFile(currentPath)
                        // If prepare throws, the recorder is released and cleared and the state
                        // goes back to Idle. The lambda returns before the UI or timer starts.
                        try {
                            prepare()
                        } catch (e: Exception) {
                            toast("录制初始化失败")
                            release()
                            audioRecorder = null
                            recordState = RecordState.Idle
                            return@request
                        }
                        start()
                        recordState = RecordState.Recording
                    }
                    // Shows the overlay parts, starts both SVGA animations and the countdown only
                    // after the recorder is running.
                    showRecordAnim()
                    startSVGA("svga/audio_start.svga", audioBinding.audioRecordSvga)
                    startSVGA("svga/audio_pressing.svga", audioBinding.svPlay)
                    launchTimer()
                }
            }
    }

    private fun showRecordAnim() {
        audioBinding.recordTipContainer.visibility = View.VISIBLE
        audioBinding.recordAnimContainer.visibility = View.VISIBLE
    }

    private fun launchTimer() {
        audioTimer?.cancel()
        // 60000 ms with 1000 ms ticks matches the 60-second MAX_AUDIO_LENGTH; any earlier timer is
        // cancelled first.
        audioTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The seconds value uses integer division. For example, 45300 ms left gives 45,
                // shown as 45".
                remainTime = ceil((millisUntilFinished / 1000).toDouble()).toInt()
                audioBinding.audioRecordCount.text = "$remainTime\""
                doInDebug(NewStatusTickLogger(millisUntilFinished))
            }

            // Reaching the full length ends and uploads the recording without the user lifting a
            // finger.
            override fun onFinish() {
                toast("完成录制")
                finishRecord()
            }
        }.apply {
            start()
        }
    }

    // 完成录制
    private fun finishRecord() {
        // The path is read before releaseRecorder clears currentPath, and uploadAudio is handed
        // that copy.
        val recordPath = currentPath
        // 直接启动上传。
        uploadAudio(recordPath)

        // Finish is only passed through; the method ends in Idle after releasing the recorder and
        // hiding the overlay.
        recordState = RecordState.Finish
        releaseRecorder()
        hideRecordLayout()
        recordState = RecordState.Idle
    }

    private fun cancelRecord() {
        // 重置状态
        recordState = RecordState.Cancel
        // The recorder is stopped and released, but the audio file is not uploaded.
        releaseRecorder()
        hideRecordLayout()
    }

    // 释放录音器
    private fun releaseRecorder() {
        // Stops and releases the recorder if one exists, then cancels the timer and resets the
        // recording fields; it is safe to call when no recording is active.
        audioRecorder?.also {
            try {
                // An exception from stop is logged, and release always runs. The recorder reference
                // and the fields below are still reset.
                it.stop()
            } catch (e: Exception) {
                errorLog("停止录音失败：${e.message}")
            } finally {
                it.release()
            }
            audioRecorder = null
        }

        // 关闭计时器
        audioTimer?.cancel()
        // Clearing currentAnim lets the next startSVGA call play the same asset again.
        currentPath = ""
        remainTime = MAX_AUDIO_LENGTH
        currentAnim = ""
    }

    /**
     * Checks VIP status first, then the audio count. Only then does it show the overlay and
     * install the touch handler that drives a recording.
     */
    private fun showRecordView() {
        // 非VIP时，弹出开通VIP弹窗并提示
        if (currentUser.value?.isVip() != true) {
            // 显示弹窗
            vipBlockDialog.show(supportFragmentManager, "javaClass")
            // Non-VIP users always stop here, so MAX_AUDIO_COUNT is never reached for them.
            toast("开通VIP可添加语音附件！")
            return
        }

        // 处理错误情况，当前状态不能在继续录制
        // 如果录制次数超出上限，则提示用户当前附件已用完
        if (getAudioCount() >= getMaxAudioCount()) {
            // For VIP users, two existing audio tags block further recording.
            toast("语音附件最多添加${getMaxAudioCount()}个")
            return
        }

        // The SVGA parser is created once and kept for later overlays.
        if (audioSVGAParser == null) audioSVGAParser = SVGAParser(this)

        // 显示录音层
        audioBinding.audioRecorderContainer.visibility = View.VISIBLE
        // The listener is reinstalled each time the overlay opens and reads the current
        // recordState on every event.
        audioBinding.audioRecorderContainer.setOnTouchListener { _, event ->
            var result = true

            when (event.action) {
                // A press starts recording only inside recordButton, and not while a start is
                // already pending (state Start).
                MotionEvent.ACTION_DOWN -> {
                    // 开始录制，改变当前状态为按下状态。按下时不能启动多次
                    if (recordState != RecordState.Start) {

                        if (isInViewBound(
                                event.x.toInt(),
                                event.y.toInt(),
                                audioBinding.recordButton
                            )
                        ) {
                            startRecord()
                            audioBinding.audioRecordTip.text = "上滑取消"
                        }
                    }
                }
                // While recording, dragging into recordAnimContainer switches to the cancel look,
                // and dragging out switches back. startSVGA skips an animation that is already
                // playing, so repeated move events do not restart it.
                MotionEvent.ACTION_MOVE -> {
                    // 在移动时，判断点的位置，如果在取消区域内，切换为取消状态
                    // 否则恢复当前状态
                    if (recordState == RecordState.Recording) {

                        if (isInViewBound(
                                event.x.toInt(),
                                event.y.toInt(),
                                audioBinding.recordAnimContainer
                            )
                        ) {
                            audioBinding.audioRecordTip.setTextColor(R.color.record_countdown_cancel.toResColor())
                            audioBinding.audioRecordCount.setTextColor(R.color.record_countdown_cancel.toResColor())
                            audioBinding.audioRecordTip.text = "松开取消"
                            audioBinding.recordBubble.setBackgroundResource(R.mipmap.bc_input_end)
                            startSVGA("svga/audio_cancel.svga", audioBinding.audioRecordSvga)
                        } else {
                            audioBinding.audioRecordTip.setTextColor(R.color.record_countdown_default.toResColor())
                            audioBinding.audioRecordCount.setTextColor(R.color.record_countdown_default.toResColor())
                            audioBinding.audioRecordTip.text = "上滑取消"
                            audioBinding.recordBubble.setBackgroundResource(R.mipmap.bc_input_blue)
                            startSVGA("svga/audio_start.svga", audioBinding.audioRecordSvga)
                        }
                    }
                }
                // Release ends a recording only if the state is Recording; a release after cancel
                // or failure does nothing.
                MotionEvent.ACTION_UP -> {
                    // 松开时，如果正在录制，则取消或完成录制
                    if (recordState == RecordState.Recording) {

                        if (isInViewBound(
                                event.x.toInt(),
                                event.y.toInt(),
                                audioBinding.recordAnimContainer
                            )
                        ) {
                            // Letting go over recordAnimContainer discards the recording.
                            cancelRecord()
                        } else if (MAX_AUDIO_LENGTH - remainTime < 3) {
                            // Elapsed seconds are MAX_AUDIO_LENGTH - remainTime. With remainTime
                            // 58 that gives 2 (< 3), so the clip is discarded; 57 gives 3, so it
                            // is kept.
                            toast("至少录制2秒")
                            cancelRecord()
                        } else {
                            // Otherwise the recording is kept and uploaded.
                            finishRecord()
                        }
                    }
                }
                else -> result = false
            }

            // DOWN, MOVE and UP are consumed; other actions return false.
            result
        }
    }

    private fun errorLog(msg: String) {
        Log.e("NewStatusActivity", msg)
    }

    // 对区域进行判断。
    private fun isInViewBound(x: Int, y: Int, view: View): Boolean {
        // The touch point is tested against the view's on-screen rectangle, and both edges count
        // as inside.
        Log.i("audioRecorder", "x:$x, y:$y")

        var result: Boolean
        // 这里需要将view的绝对位置加入，否则，滑动的y，是相对于屏幕左上角的
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        Log.i("audioRecorder", "x:$x, y:$y")
        Log.i(
            "audioRecorder",
            "view left:${left}, top:${top}, right:$right, bottom:${bottom}"
        )

        // y is shifted by the notch height before comparison. Example: a view with top 800 and
        // height 100 spans 800..900, so y 780 with a 40px notch becomes 820 and is inside.
        val notchY = y + getNotchSize(this)
        result = notchY in top..bottom && x >= left && x <= right

        return result
    }

    // 隐藏录音层
    private fun hideRecordLayout() {
        // Resets the overlay's colours, bubble and count text to their defaults before hiding it,
        // so the next opening starts from a clean look.
        audioBinding.audioRecordSvga.stopAnimation(true)
        audioBinding.svPlay.stopAnimation(true)
        audioBinding.audioRecordTip.setTextColor(R.color.record_countdown_default.toResColor())
        audioBinding.audioRecordCount.setTextColor(R.color.record_countdown_default.toResColor())
        audioBinding.recordBubble.setBackgroundResource(R.mipmap.bc_input_blue)
        audioBinding.audioRecorderContainer.visibility = View.GONE
        audioBinding.recordTipContainer.visibility = View.GONE
        audioBinding.recordAnimContainer.visibility = View.GONE
        audioBinding.audioRecordCount.text = ""
    }


    private fun startSVGA(name: String, view: SVGAImageView) {
        // currentAnim is shared by both SVGA views, so a name matching the last one started is
        // skipped whichever view it targets.
        if (currentAnim == name) {
            return
        }

        currentAnim = name
        view.stopAnimation()
        // The asset is decoded from assets; StartSvgaCompletion receives the target view for the
        // decoded animation. Nothing is decoded if the parser has not been created.
        audioSVGAParser?.decodeFromAssets(name, StartSvgaCompletion(view))
    }

    // 上传录音
    private fun uploadAudio(filePath: String) {
        launch {
            // Each URL emitted by collectUploadedAudio goes to AudioInsertCollector. Failures go
            // to handleUploadAudioError, and no progress dialog is shown.
            flow<String> {
                collectUploadedAudio(this@NewStatusActivity, filePath)
            }.catch {
                handleUploadAudioError(it)
            }.flowOn(Dispatchers.Main).collect(AudioInsertCollector(this@NewStatusActivity))
        }
    }

}

/**
 * Registers the DailyStatus contract on an activity. The Activity Result API requires registration
 * before the activity is started, typically as a field initializer.
 */
fun getDailyStatusLauncher(
    act: ComponentActivity,
    callback: ActivityResultCallback<DailyStatus?>
): ActivityResultLauncher<DailyStatus> = act.registerForActivityResult(Contract, callback)

/**
 * Fragment variant of the same registration, which must likewise happen before the fragment is
 * started.
 */
fun getDailyStatusLauncher(
    fragment: Fragment,
    callback: ActivityResultCallback<DailyStatus?>
): ActivityResultLauncher<DailyStatus> = fragment.registerForActivityResult(Contract, callback)

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView):Int{
    // Returns the adapter position of the snapped view, or NO_POSITION (-1) when there is no
    // layout manager or no snap view.
    return recyclerView.layoutManager?.let {layoutManager->
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }?:RecyclerView.NO_POSITION

}

/*
 * Edits one hobby in a form and saves it. onCreate reads the hobby id extra and builds two option
 * lists for the shared day RecyclerView: seven toggleable days for the daily type and six
 * single-choice counts for weekly and monthly. It then wires the listeners, and only after that
 * loads an existing hobby, whose fields refreshUI copies into the form. createOrUpdate validates
 * the input, writes it onto the loaded or a new Hobby, and saves it through newHobbyUseCase;
 * success posts HobbyChangeEvent, sets RESULT_OK and finishes. Both coroutines launched here run
 * on the main thread under job, which onDestroy cancels along with the Koin scope.
 */
package com.velrenor.linkidea.presenter.hobby

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityNewHobbyBinding
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.interactors.hobby.LoadHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.NewHobbyUseCase
import com.velrenor.linkidea.presenter.BaseActivity
import com.velrenor.linkidea.presenter.broadcast.HobbyChangeEvent
import com.velrenor.linkidea.presenter.hobby.dialog.HobbyIcon
import com.velrenor.linkidea.presenter.hobby.dialog.HobbyIconDialogFragment
import com.velrenor.linkidea.presenter.hobby.itemmodel.NewHobbyDay
import com.velrenor.linkidea.presenter.hobby.itemmodel.NewHobbyDayItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class NewHobbyActivity : BaseActivity(), CoroutineScope, KoinScopeComponent {

    /**
     * Koin scope tied to this activity; onDestroy closes it.
     */
    override val scope: Scope by newScope()

    companion object {
        // Long extra naming the hobby to edit; when it is absent or 0, the form creates a new
        // hobby.
        const val KEY_HOBBY_ID = "key_hobby_id"
    }

    private val loadHobbyUseCase: LoadHobbyUseCase by inject()
    private val newHobbyUseCase: NewHobbyUseCase by inject()

    /**
     * Weekday options for the daily type; several can be checked at once, and each checked number
     * becomes a reminder day on save.
     */
    private val dailyItemAdapter by lazy {
        ItemAdapter<NewHobbyDayItem>()
    }
    private lateinit var dailyFastAdapter: FastAdapter<NewHobbyDayItem>

    /**
     * Count options 1 to 6 for the weekly and monthly types, with a single checked item tracked by
     * currentSelectItem.
     */
    private val countItemAdapter by lazy {
        ItemAdapter<NewHobbyDayItem>()
    }
    private lateinit var countFastAdapter: FastAdapter<NewHobbyDayItem>
    /**
     * The checked count item; newCountHobbyDayList points it at the first item, and every
     * selection change clears its flag before moving it, which keeps one count checked.
     */
    private var currentSelectItem: NewHobbyDayItem? = null
    private var hobbyId = 0L
    /**
     * The hobby loaded for editing; when non-null, save updates this object and picking an icon
     * becomes optional.
     */
    private var hobby: Hobby? = null

    /**
     * Icon picked in the dialog during this visit; save overwrites the hobby's icon only when this
     * is set.
     */
    private var selectHobbyIcon: HobbyIcon? = null

    private lateinit var binding: ActivityNewHobbyBinding

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy cancels a pending
     * load or save.
     */
    private val job = Job()


    /**
     * Receives the dialog's pick, previews the image in the header and keeps the icon for
     * createOrUpdate.
     */
    private val iconCallback = object : HobbyIconDialogFragment.Callback {
        override fun onResult(item: HobbyIcon) {
            Glide.with(this@NewHobbyActivity)
                .load(item.icon)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(binding.ivHobby)

            selectHobbyIcon = item
        }
    }

    /**
     * Created on the first tap and reused for later taps, so every show uses the one instance that
     * holds iconCallback.
     */
    private val iconDialog by lazy {
        HobbyIconDialogFragment(iconCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityNewHobbyBinding.inflate(layoutInflater)

        // Read before loadData, which skips loading while the id is 0.
        hobbyId = intent.getLongExtra(KEY_HOBBY_ID, 0L)

        setContentView(binding.root)
        // initAdapter must run before initEvent: it ticks everydayCheckbox before that checkbox's
        // listener exists, so the initial tick does not rebuild the day list. refreshUI later
        // needs both adapters and currentSelectItem in place.
        initAdapter()

        initEvent()

        loadData()
    }

    /**
     * Main dispatcher plus job, so the load and save flows and their UI updates run on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        // Cancels job, and with it every coroutine launched from this activity.
        coroutineContext.cancel()
    }

    private fun loadData() {
        if (hobbyId != 0L) {
            // flowOn(Main) keeps the use case call on the main thread, the same thread as the
            // collector.
            launch {
                flow {
                    // If no hobby has this id, nothing is emitted and the form is not filled.
                    loadHobbyUseCase(hobbyId)?.let { emit(it) }
                }
                    .flowOn(Dispatchers.Main)
                    .collect {
                        // Keeping the loaded object makes createOrUpdate update it instead of
                        // creating a new one.
                        hobby = it
                        refreshUI()
                    }
            }
        }
    }

    /**
     * Copies the loaded hobby into the form; does nothing while hobby is null.
     */
    private fun refreshUI() {
        hobby?.let {
            binding.etName.setText(it.name)
            Glide.with(this)
                .load(it.icon)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(binding.ivHobby)
            // 0: daily, 1: weekly, 2: monthly
            when (it.type) {
                0 -> {
                    binding.radioDaily.isChecked = true
                }
                1 -> {
                    binding.radioWeekly.isChecked = true
                }
                2 -> {
                    binding.radioMonthly.isChecked = true
                }
            }
            binding.etFrequency.setText(it.frequency.toString())
            binding.frequencySuffix.setText(it.frequencyUnit)

            // Branches on the radio state just set. A type outside 0 to 2 leaves the previous
            // radio checked, and checking a radio has already swapped the list adapter through
            // typeRadioGroup's listener.
            if (binding.radioDaily.isChecked) {
                // Each day number from 1 to 7 is checked when remindIn reports it as a reminder
                // day.
                dailyItemAdapter.itemList.items.map { item ->
                    item.data.isChecked = it.remindIn(item.data.data)
                }
                dailyFastAdapter.notifyAdapterDataSetChanged()
            } else {
                // Moves the single count selection to the item whose number equals remindCount;
                // first() throws NoSuchElementException when remindCount is outside 1 to 6, for
                // example 0.
                currentSelectItem?.data?.isChecked = false
                val currentSelectIndex = countItemAdapter.itemList.items.indexOf(currentSelectItem)
                var selectIndex = -1
                currentSelectItem = countItemAdapter.itemList.items.filter { item ->
                    selectIndex++
                    item.data.data == it.remindCount
                }.first()
                // Example: with the default selection on 1 and remindCount 3, this index is 2, so
                // rows 0 and 2 are redrawn below.
                selectIndex = countItemAdapter.itemList.items.indexOf(currentSelectItem)
                currentSelectItem?.data?.isChecked = true

                countFastAdapter.notifyItemChanged(currentSelectIndex)
                countFastAdapter.notifyItemChanged(selectIndex)
            }

            // A negative stored hour is shown as 0.
            binding.etTimeLimitStart.setText(if (it.limitTimeStart >= 0) it.limitTimeStart.toString() else "0")
            binding.etTimeLimitEnd.setText(if (it.limitTimeEnd >= 0) it.limitTimeEnd.toString() else "0")
        }
    }

    /**
     * Builds both FastAdapters and their click hooks; only one is attached to rvDay at a time,
     * chosen by the type radio group.
     */
    private fun initAdapter() {
        dailyFastAdapter = FastAdapter.with(dailyItemAdapter)
        countFastAdapter = FastAdapter.with(countItemAdapter)

        dailyItemAdapter.add(newDailyHobbyDayList())
        countItemAdapter.add(newCountHobbyDayList())

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val itemDecoration = object : RecyclerView.ItemDecoration() {}

        dailyFastAdapter.addEventHook(object :
            ClickEventHook<NewHobbyDayItem>() {
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<NewHobbyDayItem>,
                item: NewHobbyDayItem
            ) {
                // Toggles this day, then ticks everydayCheckbox only when none of the seven is
                // unchecked; for example, unchecking one day gives count 1 and unticks it. Ticking
                // it here fires its listener, which rebuilds the list fully checked.
                item.data.isChecked = !item.data.isChecked
                val count = dailyItemAdapter.itemList.items.count {
                    !it.data.isChecked
                }
                binding.everydayCheckbox.isChecked = count == 0
                fastAdapter.notifyItemChanged(position)
            }

            // Hooks the click to the whole row view.
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return (viewHolder as NewHobbyDayItem.ViewHolder).itemView
            }
        })

        countFastAdapter.addEventHook(object :
            ClickEventHook<NewHobbyDayItem>() {
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<NewHobbyDayItem>,
                item: NewHobbyDayItem
            ) {
                // Single choice: clear the old selection, check the tapped item and redraw both
                // rows; tapping the current item redraws the same row twice and it stays checked.
                currentSelectItem?.data?.isChecked = false
                val itemIndex =
                    countItemAdapter.itemList.items.indexOf(currentSelectItem)
                item.data.isChecked = true
                currentSelectItem = item

                fastAdapter.notifyItemChanged(itemIndex)
                fastAdapter.notifyItemChanged(position)
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return (viewHolder as NewHobbyDayItem.ViewHolder).itemView
            }
        })

        binding.rvDay.run {
            layoutManager = linearLayoutManager
            addItemDecoration(itemDecoration)
            adapter = dailyFastAdapter
        }

        // The day list starts fully checked, so the everyday box starts ticked to match.
        binding.everydayCheckbox.isChecked = true
    }

    /**
     * Returns a fresh list of seven day items numbered 1 to 7, all checked; the number is what
     * remindIn and addRemindDay receive.
     */
    private fun newDailyHobbyDayList(): List<NewHobbyDayItem> {
        return mutableListOf<NewHobbyDayItem>().apply {
            add(NewHobbyDayItem(NewHobbyDay(1, "日", true)))
            add(NewHobbyDayItem(NewHobbyDay(2, "一", true)))
            add(NewHobbyDayItem(NewHobbyDay(3, "二", true)))
            add(NewHobbyDayItem(NewHobbyDay(4, "三", true)))
            add(NewHobbyDayItem(NewHobbyDay(5, "四", true)))
            add(NewHobbyDayItem(NewHobbyDay(6, "五", true)))
            add(NewHobbyDayItem(NewHobbyDay(7, "六", true)))
        }
    }

    /**
     * Returns counts 1 to 6 with only 1 checked, and as a side effect points currentSelectItem at
     * that new first item.
     */
    private fun newCountHobbyDayList(): List<NewHobbyDayItem> {
        return mutableListOf<NewHobbyDayItem>().apply {
            val item = NewHobbyDayItem(NewHobbyDay(1, "1", true))
            currentSelectItem = item
            add(item)
            add(NewHobbyDayItem(NewHobbyDay(2, "2", false)))
            add(NewHobbyDayItem(NewHobbyDay(3, "3", false)))
            add(NewHobbyDayItem(NewHobbyDay(4, "4", false)))
            add(NewHobbyDayItem(NewHobbyDay(5, "5", false)))
            add(NewHobbyDayItem(NewHobbyDay(6, "6", false)))
        }
    }

    private fun initEvent() {
        // Ticking replaces the days with a fresh, fully checked list; unticking leaves the current
        // day states untouched.
        binding.everydayCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                dailyItemAdapter.clear()
                dailyItemAdapter.add(newDailyHobbyDayList())
            }
        }

        // Daily shows the multi-select days and the everyday box; weekly and monthly both show the
        // single-choice count list, and the label text changes to match.
        binding.typeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_daily) {
                binding.tvActionNumb.text = "每日重复"
                binding.everydayCheckbox.visibility = View.VISIBLE
                binding.rvDay.adapter = dailyFastAdapter
            } else {
                binding.tvActionNumb.text = "重复次数"
                binding.everydayCheckbox.visibility = View.GONE
                binding.rvDay.adapter = countFastAdapter
            }
        }

        binding.buttonPositive.setOnClickListener {
            createOrUpdate()
        }

        binding.ivHobby.setOnClickListener {
            iconDialog.show(
                supportFragmentManager,
                HobbyIconDialogFragment::class.simpleName
            )
        }
    }

    /**
     * Validates the name, icon and hour range, fills the hobby step by step, then saves it. Fields
     * are written onto the hobby as the checks proceed, so when an hour check returns early, a
     * loaded hobby already holds the new name, icon, type, reminder and frequency.
     */
    private fun createOrUpdate() {
        val name = binding.etName.text

        if (name.isNullOrBlank()) {
            Snackbar.make(binding.headContainter, "请输入名称", Snackbar.LENGTH_SHORT).show()
            return
        }

        // An icon is required only when creating; an edited hobby keeps its icon unless a new one
        // was picked.
        if (selectHobbyIcon == null && hobby == null) {
            Snackbar.make(binding.headContainter, "请选择图标", Snackbar.LENGTH_SHORT).show()
            return
        }

        // This local shadows the property, so everything below writes onto the loaded hobby or
        // onto a fresh Hobby.newHobby().
        val hobby = hobby ?: Hobby.newHobby()
        hobby.name = name.toString()
        selectHobbyIcon?.run {
            hobby.icon = icon
        }

        // 0: daily, 1: weekly, 2: monthly
        hobby.type = if (binding.radioDaily.isChecked) {
            0
        } else if (binding.radioWeekly.isChecked) {
            1
        } else {
            2
        }

        if (binding.radioDaily.isChecked) {
            // Clearing remindDay first means days unchecked in this edit drop out before each
            // checked day number is added back; the count is zeroed for the daily type.
            hobby.remindDay = 0
            dailyItemAdapter.itemList.items.map {
                if (it.data.isChecked) {
                    hobby.addRemindDay(it.data.data)
                }
            }
            hobby.remindCount = 0
        } else {
            // Weekly and monthly leave remindDay unchanged and store the selected count number.
            currentSelectItem?.let {
                hobby.remindCount = it.data.data
            }
        }

        // A blank frequency defaults to 1; toInt() throws NumberFormatException on text that is
        // not a whole number within Int range, and the same holds for both hour fields.
        hobby.frequency = if (binding.etFrequency.text.isNotEmpty()) {
            binding.etFrequency.text.toString().toInt()
        } else {
            1
        }
        hobby.frequencyUnit = binding.frequencySuffix.text.toString()

        // The start hour defaults to 0 when blank and must lie in 0 to 24.
        val limitTimeStart = if (binding.etTimeLimitStart.text.isNotEmpty()) {
            binding.etTimeLimitStart.text.toString().toInt()
        } else {
            0
        }
        if (limitTimeStart < 0 || limitTimeStart > 24) {
            Snackbar.make(binding.headContainter, "请正确的时间段", Snackbar.LENGTH_SHORT).show()
            return
        }
        hobby.limitTimeStart = limitTimeStart
        // The end hour defaults to 24 when blank and must lie in 0 to 24 and exceed the start:
        // both fields blank gives 0 to 24 and is accepted, while start 8 with end 8 is rejected.
        val limitTimeEnd = if (binding.etTimeLimitEnd.text.isNotEmpty()) {
            binding.etTimeLimitEnd.text.toString().toInt()
        } else {
            24
        }
        if (limitTimeEnd < 0 || limitTimeEnd > 24 || limitTimeEnd <= limitTimeStart) {
            Snackbar.make(binding.headContainter, "请正确的时间段", Snackbar.LENGTH_SHORT).show()
            return
        }
        hobby.limitTimeEnd = limitTimeEnd

        // Taken before the save, while an id of 0 still marks a hobby that was never stored, so
        // the messages say create or update.
        val isNew = hobby.id == 0L
        launch {
            // catch handles an exception from newHobbyUseCase by logging it and showing the
            // failure toast; a returned result whose isSuccess is false shows the same toast.
            // Either way the activity stays open for another try.
            flow {
                emit(newHobbyUseCase(hobby))
            }
                .catch {
                    val message = if (isNew) {
                        "创建失败"
                    } else {
                        "更新失败"
                    }
                    Log.e("NewHobbyActivity", message, it)
                    Toast.makeText(this@NewHobbyActivity, message, Toast.LENGTH_SHORT).show()
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    if (it.isSuccess) {
                        val message = if (isNew) {
                            "创建成功"
                        } else {
                            "更新成功"
                        }
                        Toast.makeText(this@NewHobbyActivity, message, Toast.LENGTH_SHORT).show()
                        // The lists wait for this event; the launcher's caller hears RESULT_OK.
                        EventBus.getDefault().post(HobbyChangeEvent(hobby))
                        // Set before finish so Contract.parseResult sees RESULT_OK and reports
                        // true.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        val message = if (isNew) {
                            "创建失败"
                        } else {
                            "更新失败"
                        }
                        Toast.makeText(this@NewHobbyActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }
}

/**
 * Registers Contract on the fragment. As with any registerForActivityResult call, this must happen
 * before the fragment reaches STARTED, and callback gets true only after a successful save.
 */
fun getNewHobbyLauncher(
    fragment: Fragment,
    callback: ActivityResultCallback<Boolean>
): ActivityResultLauncher<Unit> =
    fragment.registerForActivityResult(Contract, callback)

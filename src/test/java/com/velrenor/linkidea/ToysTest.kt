/*
 * Tests the toy features: the parts warehouse, the toy gallery with its unlocks, and the use cases
 * that award and spend parts. The UI tests open screens the way a user would, starting from
 * MainActivity's personal tab. They read RecyclerView rows only after forcing a layout. The rule
 * tests call the use cases directly against the PartDataRepository from Koin and read the counts
 * back as a map from type to count. fillParts sets every kind to its maximum before a test spends
 * parts, so each expected count is the maximum minus what was spent.
 */
package com.velrenor.linkidea

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.domain.Toy
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.part.AdvancedGetUseCase
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import com.velrenor.linkidea.interactors.part.PartCompositeUseCase
import com.velrenor.linkidea.interactors.part.SpringGetUseCase
import com.velrenor.linkidea.presenter.IdeaDetailFragment
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.toy.ExplanationDialog
import com.velrenor.linkidea.presenter.toy.PartsWarehouseActivity
import com.velrenor.linkidea.presenter.toy.ToysPresentActivity
import com.velrenor.linkidea.presenter.toy.part_item.PartType
import com.velrenor.linkidea.presenter.toy.part_item.PartType.Advanced
import com.velrenor.linkidea.presenter.toy.part_item.PartType.Circle
import com.velrenor.linkidea.presenter.toy.part_item.PartType.Cone
import com.velrenor.linkidea.presenter.toy.part_item.PartType.Spring
import com.velrenor.linkidea.util.ActiveTodayUseCase
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.KVDaylyActiveData
import kotlinx.coroutines.runBlocking
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The parts warehouse, the toy gallery and unlocking, and the parts the app hands out. */
class ToysTest : AppTest() {

    private val partRepo get() = koin<PartDataRepository>()

    /**
     * The map is rebuilt from the repository on every call, and a kind missing from list() is
     * missing from the map, giving null on lookup.
     */
    private fun parts() = runBlocking { partRepo.list() }.associate { it.type to it.count }

    /**
     * Removes the maximum and then adds it back, which leaves each kind at exactly maxSaveCount as
     * long as counts are kept within 0..maxSaveCount, as the clamp checked further down shows for
     * the upper end.
     */
    private fun fillParts() = runBlocking { PartType.values().forEach { partRepo.add(it, -it.maxSaveCount); partRepo.add(it, it.maxSaveCount) } }

    /** Lays the list out tall enough for every row, then gives row [i]'s view. */
    private fun RecyclerView.row(i: Int): View {
        // An exact height of 6000 pixels lets every row be laid out, so a holder exists for any
        // row asked for; rows left off screen would have no holder, and the `!!` would throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun ToysPresentActivity.page(i: Int): View {
        val pager = findViewById<ViewPager2>(R.id.toys_list)
        // Jumps to the page without smooth scrolling, and settle() lets it bind; ViewPager2's
        // single child is its inner RecyclerView, which holds the page views.
        pager.setCurrentItem(i, false)
        settle()
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The personal tab's toy button, as the user reaches the warehouse. */
    private fun openWarehouse(): PartsWarehouseActivity {
        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.layout_personal).performClick()
        settle()
        // The click does not open the warehouse itself: the intent that the toy button starts is
        // passed to start(), so the warehouse gets the same extras.
        main.findViewById<View>(R.id.iv_toy).performClick()
        return start<PartsWarehouseActivity>(nextStarted()).get()
    }

    /**
     * Gives the milliseconds of this moment moved back the given number of calendar days; the
     * streak tests store it as the first active day.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis

    @Test
    fun warehouseListsTheFourPartKindsWithCountsAndLimits() {
        login()
        // One spring is earned before the screen opens, so springs show a count of 1 and the other
        // kinds 0.
        runBlocking { SpringGetUseCase(partRepo)() }
        val warehouse = openWarehouse()
        val list = warehouse.findViewById<RecyclerView>(R.id.parts_list)
        // Rows come in a fixed order, each showing count over maximum: 36 for the three common
        // kinds and 12 for advanced.
        assertEquals(listOf("圆锥（0/36）", "圆环（0/36）", "弹簧（1/36）", "高级元件（0/12）"),
            (0..3).map { list.row(it).findViewById<TextView>(R.id.part_title).text.toString() })
        // The question icon opens the explanation dialog, which must be the warehouse's only
        // fragment.
        warehouse.findViewById<View>(R.id.questionIV).performClick()
        settle()
        assertTrue(warehouse.supportFragmentManager.fragments.single() is ExplanationDialog)
    }

    @Test
    fun unlockSpendsThePartsAndSucceedsOrFailsByTheToysChance() {
        login()
        fillParts()
        // The first two toys' chances are set to 0% and 100%, so each outcome is known.
        @Suppress("UNCHECKED_CAST")
        val toys = runBlocking { koin<ToyDataRepository>().getAll() } as MutableList<Toy>
        // The chances are changed in the list that getAll returns, and the gallery is expected to
        // see these changed entries.
        toys[0] = toys[0].copy(property = 0)
        toys[1] = toys[1].copy(property = 100)
        openWarehouse().findViewById<View>(R.id.compositeBtn).performClick()
        val gallery = start<ToysPresentActivity>(nextStarted()).get()
        // Page 1 holds the toy set to a 100% chance, so its unlock must succeed.
        val second = gallery.page(1)
        assertEquals("条件：3簧、1环，成功概率100%", second.findViewById<TextView>(R.id.unlock_condition).text.toString())
        second.findViewById<View>(R.id.unlock_btn).performClick()
        settle()
        assertEquals("开发正加班加点，合成成功！", ShadowToast.getTextOfLatestToast())
        // Back is pressed while the success confetti plays, and it must not finish the gallery.
        gallery.onBackPressed()
        assertFalse(gallery.isFinishing)
        // The confetti plays out, then the toy shows its picture and the copyright link.
        val konfetti = second.findViewById<KonfettiView>(R.id.konfetti)
        // At most 100 rounds of one draw and 50 ms of main looper time, about five seconds in all;
        // a round does nothing once isActive() turns false.
        repeat(100) {
            if (konfetti.isActive()) {
                konfetti.draw(Canvas())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                settle(1)
            }
        }
        // Only the toy at index 1, whose id is 2, is unlocked, and the 0% toy stays locked.
        assertEquals(listOf(2), runBlocking { koin<ToyDataRepository>().getAllUnlock() }!!.map { it.id })
        val unlocked = gallery.page(1)
        assertEquals("发条青蛙", unlocked.findViewById<TextView>(R.id.toy_name).text.toString())
        assertTrue(unlocked.findViewById<View>(R.id.toy_image).isShown)
        unlocked.findViewById<View>(R.id.toy_copyright).performClick()
        assertEquals("https://creativecommons.org/licenses/by/4.0", nextStarted()!!.dataString)

        // A failed try spends the parts too; the user can try again or leave.
        val first = gallery.page(0)
        first.findViewById<View>(R.id.unlock_btn).performClick()
        settle()
        assertEquals("成功率0%，此次合成失败了！", ShadowToast.getTextOfLatestToast())
        // Starting from 36, 36, 36 and 12, the two tries together took 2 cones, 3 circles and 3
        // springs and no advanced parts, so the failed try spent its parts as well.
        assertEquals(mapOf(Cone to 34, Circle to 33, Spring to 33, Advanced to 12), parts())
        assertTrue(first.findViewById<View>(R.id.unlock_btn).isShown)
        gallery.onBackPressed()
        // With no animation running now, back finishes the gallery.
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun partsAreEarnedForANewIdeaAFinishedIdeaAndTheThirdDay() {
        login()
        // A new idea: its name and one action typed in the input screen, then create.
        val newIdea = start<NewIdeaActivity>().get()
        // Each field opens an input screen for a result, and typeIn answers the latest such
        // request with RESULT_OK and the text under key_result_input.
        fun typeIn(text: String) = shadowOf(newIdea).nextStartedActivityForResult.let {
            shadowOf(newIdea).receiveResult(it.intent, Activity.RESULT_OK, Intent().putExtra("key_result_input", text))
        }
        newIdea.findViewById<View>(R.id.et_name).performClick()
        typeIn("学吉他")
        // The first action row is tapped to type its name; row() lays the list out first so that
        // its holder exists.
        newIdea.findViewById<RecyclerView>(R.id.rv_action).row(0).findViewById<View>(R.id.tv_one_action_name).performClick()
        typeIn("练和弦")
        newIdea.findViewById<View>(R.id.button_positive).performClick()
        settle()
        // Creating the idea earns one spring.
        assertEquals(1, parts()[Spring])

        // The idea's only action done, as the idea detail saves it.
        val detail = GlobalContext.get().createScope("detail", named<IdeaDetailFragment>())
        val action = runBlocking { koin<IdeaDataRepository>().getAll() }.single { it.name == "学吉他" }.actionList.single()
        // Progress 100 on the only action completes the idea, which earns one cone.
        runBlocking { detail.get<SaveActionProgressUseCase>()(action.id, 100) }
        assertEquals(1, parts()[Cone])

        // The app opened on the third day in a row (a saved status's circle: StatusTest).
        KV.user()!!.putLong("ActiveFirstDayTime", daysAgo(2))
        KV.user()!!.putInt("ActiveContinuousDay", 2)
        start<MainActivity>()
        assertEquals(1, parts()[Advanced])
    }

    @Test
    fun debugBuildTestButtonsFillAndEmptyThePartsAndLockTheToys() {
        login()
        // A debug build: the flag the build sets, then the part module as the app declares it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        loadKoinModules(module(moduleDeclaration = PartDataModuleBlock))
        val toyRepo = koin<ToyDataRepository>()
        // One toy is unlocked first so that the lock button has something to undo.
        runBlocking { toyRepo.unlock(toyRepo.getAll().first()) }
        val warehouse = openWarehouse()
        warehouse.findViewById<View>(R.id.test_full_part).performClick()
        settle()
        // The fill button sets each kind to its maximum, and the empty button below sets each to
        // zero.
        assertEquals(PartType.values().associateWith { it.maxSaveCount }, parts())
        warehouse.findViewById<View>(R.id.test_empty_part).performClick()
        settle()
        assertEquals(PartType.values().associateWith { 0 }, parts())
        warehouse.findViewById<View>(R.id.test_lock_toys).performClick()
        settle()
        assertEquals(emptyList<Toy>(), runBlocking { toyRepo.getAllUnlock() })
    }

    @Test
    fun eachPartKindKeepsItsDailyAndStockLimits() {
        login()
        val earn = mapOf(Cone to ConeGetUseCase(partRepo), Circle to CircleGetUseCase(partRepo),
            Spring to SpringGetUseCase(partRepo), Advanced to AdvancedGetUseCase(partRepo))
        runBlocking {
            PartType.values().forEach { type ->
                partRepo.add(type, 1000)
                // Adding 1000 is clamped at maxSaveCount.
                assertEquals(type.maxSaveCount, parts()[type])
                partRepo.add(type, -type.maxSaveCount)
                // Starting from an empty stock, three tries are expected to yield exactly
                // timesPerDay parts, the daily limit for that kind.
                repeat(3) { earn.getValue(type)() }
                assertEquals(type.timesPerDay, parts()[type])
            }
        }
    }

    @Test
    fun unlockingSpendsExactlyThePartsNeeded() {
        login()
        val composite = PartCompositeUseCase(partRepo, koin())
        val toys = runBlocking { koin<ToyDataRepository>().getAll() }
        toys.forEach { toy ->
            fillParts()
            // Each toy starts from full stock, so what remains is the maximum minus exactly that
            // toy's condition, and kinds it does not need stay full.
            runBlocking { composite(toy) }
            val needed = toy.condition.associate { it.type to it.count }
            assertEquals(PartType.values().associateWith { it.maxSaveCount - (needed[it] ?: 0) }, parts())
        }
        runBlocking { PartType.values().forEach { partRepo.add(it, -it.maxSaveCount) } }
        // With every kind at zero the unlock must throw, and the zero counts checked next show
        // that no part was taken.
        assertTrue(runCatching { runBlocking { composite(toys.last()) } }.isFailure)
        assertEquals(PartType.values().associateWith { 0 }, parts())
    }

    @Test
    fun everyThirdDayInARowEarnsAnAdvancedPart() {
        login()
        val activeData = KVDaylyActiveData()
        val activeToday = ActiveTodayUseCase(activeData, AdvancedGetUseCase(partRepo))
        // Moving the first active day back by the loop index stands for a new day. On the last
        // turn it jumps to five days back, which does not match a run of four, so the test expects
        // the streak to restart at 1. Each pair records the run length and the advanced count
        // after two opens.
        val days = (0..4).map { day ->
            if (day > 0) KV.user()!!.putLong("ActiveFirstDayTime", daysAgo(if (day == 4) 5 else day))
            // Opened twice a day; the second time counts for nothing.
            runBlocking { activeToday(); activeToday(); activeData.continuousActiveDay() to parts()[Advanced] }
        }
        // Days 1 to 4 in a row earn one advanced part, on day 3; a day missed starts the count again.
        assertEquals(listOf(1 to 0, 2 to 0, 3 to 1, 4 to 1, 1 to 1), days)
    }
}

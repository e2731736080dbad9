/*
 * Drives the app under Robolectric through the personal tab, avatar choice, the VIP screen, export
 * and import, and cloud backup, and each test logs in before it touches any screen. The helpers
 * build state in the same way the app does: user state goes through SaveUserUseCase, and data goes
 * through the repositories or straight into an ObjectBox box. To check a round trip, a test takes
 * a snapshot with data(), wipes the store with dropDatabase(), restores the data, and compares the
 * snapshots. A screen started for a result gets its answer back by hand through Robolectric
 * shadows. The result goes to the caller with the request intent it was started with, in the order
 * a phone would deliver it.
 */
package com.velrenor.linkidea

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.AvatarType
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.domain.Vip
import com.velrenor.linkidea.domain.toUser
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.AvatarChooseActivity
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.VipActivity
import com.velrenor.linkidea.presenter.login.LoginActivity
import com.velrenor.linkidea.presenter.main.dialog.EditBottomSheetDialogFragment
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.presenter.setting.ExportExplanationDialog
import com.velrenor.linkidea.presenter.setting.InAndExportActivity
import com.velrenor.linkidea.util.KV
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The personal tab, avatars, VIP and paying, export and import, cloud backup and sync. */
class PersonalVipTest : AppTest() {

    /**
     * The user is looked up again at each use, so assertions made after a save see whatever the
     * global live data holds at that moment. The !! fails the test when no user is set.
     */
    private val user get() = koin<GlobalCurrentUserLiveData>()().value!!

    /** VIP by code among the tests: the user saved with a paid-up Vip, as the app saves a user. */
    private fun makeVip(expire: Long = System.currentTimeMillis() / 1000 + 86400 * 30) =
        runBlocking { koin<SaveUserUseCase>()(user.clone().apply { vip = Vip(1, expire) }) }

    /**
     * Starts a new MainActivity on every call and taps its personal tab. Calling it twice shows
     * the tab twice, and the tip checks depend on that.
     */
    private fun personalTab(): MainActivity = start<MainActivity>().get().also {
        it.findViewById<View>(R.id.layout_personal).performClick()
        settle()
    }

    private fun RecyclerView.laidOut() = apply {
        // Gives the list a fixed 1080 × 6000 size and lays it out.
        // findViewHolderForAdapterPosition returns only rows that are laid out, and rows of an
        // unmeasured list in a test have no holders.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    /** One of each kind of data the export holds. */
    private fun addData() = runBlocking {
        // Builds one dream idea that carries one action at progress 40. The result of saveIdea is
        // passed straight to follow, so the idea also appears in the follow list.
        val idea = Idea(name = "学画画", type = IdeaType.Dream, description = "每周一幅", time = java.util.Date()).apply {
            actionList.add(IdeaAction(name = "买画笔", progress = 40))
        }
        val ideas = koin<IdeaDataRepository>()
        ideas.follow(ideas.saveIdea(idea))
        // The status has both plain and HTML content, so the round trip checks both fields.
        koin<StatusRepository>().save(DailyStatus(content = "晴", status = 3, time = java.util.Date(), htmlContent = "<b>晴</b>"))
        val hobby = Hobby(name = "跑步")
        koin<HobbyRepository>().add(hobby)
        // The hobby is added first. Then a record with count 2 that points at it through its ToOne
        // target is put straight into its box.
        ObjectBox.store.value!!.boxFor(HobbyRecord::class.java).put(HobbyRecord(count = 2).apply { this.hobby.target = hobby })
    }

    /**
     * Returns six lists in a fixed order: ideas, actions with their idea's name, statuses,
     * followed names, hobbies, and records with their hobby's name. Only names, types, numbers and
     * linked names are kept, so ids reassigned by an import don't change equality. An empty link
     * shows as null.
     */
    private fun data() = runBlocking {
        val ideas = koin<IdeaDataRepository>()
        val hobbies = koin<HobbyRepository>()
        listOf(
            ideas.getAll().map { "${it.name} ${it.type} ${it.description}" },
            koin<ActionDataRepository>().getAll().map { "${it.name} ${it.progress} ${it.idea.target?.name}" },
            koin<StatusRepository>().getAll().map { "${it.content} ${it.status} ${it.htmlContent}" },
            ideas.getFollowList().map { it.name },
            hobbies.allHobby().getOrThrow().map { it.name },
            hobbies.allRecord().getOrThrow().map { "${it.hobby.target?.name} ${it.count}" },
        )
    }

    /** The user's database as on a new phone: gone. */
    private fun dropDatabase() {
        // The store is held before release so that its files can still be deleted afterwards.
        // ObjectBox's deleteAllFiles needs a closed store, which is why release comes first.
        val store = ObjectBox.store.value!!
        ObjectBox.release()
        store.deleteAllFiles()
    }

    /**
     * Covers four things: renaming through the bottom sheet, which must reach both the screen and
     * the server; the share and store buttons; the two one-time tips; and a rotation while the
     * sheet is open.
     */
    @Test
    fun personalTabEditsTheNameSharesLinksTheStoreAndShowsTipsOnce() {
        login("13800000011")
        val main = personalTab()
        // Tapping the name opens the edit sheet, and exactly one such fragment is expected.
        main.findViewById<View>(R.id.tv_name).performClick()
        settle()
        val edit = main.supportFragmentManager.fragments.filterIsInstance<EditBottomSheetDialogFragment>().single()
        edit.dialog!!.findViewById<EditText>(R.id.edit).setText("小北")
        edit.dialog!!.findViewById<View>(R.id.save_btn).performClick()
        settle()
        assertEquals("小北", main.findViewById<TextView>(R.id.tv_name).text.toString())
        // Reads the name back from the server through the refresh call, so the change was saved
        // remotely, not only shown.
        assertEquals("小北", runBlocking { koin<RefreshUserInfoUseCase>()().getOrThrow().name })

        main.findViewById<View>(R.id.iv_share_link).performClick()
        // The share button starts a chooser, and the ACTION_SEND intent itself travels inside it
        // as EXTRA_INTENT.
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("下载地址"))
        main.findViewById<View>(R.id.iv_appstore).performClick()
        assertEquals("market://details?id=com.velrenor.linkidea", nextStarted()!!.dataString)

        // Each tip shows once: the first one now, the next one when the tab shows again.
        assertEquals(listOf(true, false), listOf("AccountTipShowKey", "DiaryTipsShowKey").map { KV.system()!!.getBoolean(it, false) })
        personalTab()
        assertEquals(listOf(true, true), listOf("AccountTipShowKey", "DiaryTipsShowKey").map { KV.system()!!.getBoolean(it, false) })
        // a rotation while the name sheet shows: the screen comes back without it
        val rotated = start<MainActivity>()
        rotated.get().findViewById<View>(R.id.layout_personal).performClick()
        rotated.get().findViewById<View>(R.id.tv_name).performClick()
        // recreate destroys and rebuilds the activity, and the edit sheet must not come back with
        // it.
        assertTrue(rotated.recreate().get().supportFragmentManager.fragments.none { it is EditBottomSheetDialogFragment })
    }

    /**
     * A non-VIP user gets the block dialog on the VIP page. A VIP picks their own picture, which
     * is cropped, uploaded and set as a round avatar.
     */
    @Test
    fun avatarsNonVipGetsTheVipDialogAndAVipUploadsAndUsesAnOwnPicture() {
        login("13800000012")
        val main = personalTab()
        main.findViewById<View>(R.id.iv_avatar).performClick()
        // The avatar tap starts the chooser for a result. That intent is reused to start each
        // chooser here and, at the end, to hand the chooser's result back to main.
        val choose = shadowOf(main).nextStartedActivityForResult.intent
        val normalUser = start<AvatarChooseActivity>(choose).get()
        // Page 0 lists the ordinary avatars. Its RecyclerView is the fragment's root view.
        assertTrue(normalUser.adapter.normalAvatarFragment!!.view.let { it as RecyclerView }.adapter!!.itemCount > 0)
        normalUser.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        // Page 1 is the VIP page. When a non-VIP user lands there, the block dialog appears under
        // the tag vip_dialog.
        assertTrue(normalUser.supportFragmentManager.findFragmentByTag("vip_dialog") is VipBlockDialogFragment)
        // a rotation: the pages come back with their avatars
        val rotated = start<AvatarChooseActivity>(choose).recreate().get()
        settle()
        assertTrue(rotated.adapter.normalAvatarFragment!!.view.let { it as RecyclerView }.adapter!!.itemCount > 0)

        // From here on the user is VIP, so a fresh chooser lets page 1 be used.
        makeVip()
        val chooser = start<AvatarChooseActivity>(choose).get()
        chooser.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        val vipList = (chooser.adapter.vipAvatarFragment!!.view as RecyclerView).laidOut()
        // The last row of the VIP list starts the picture picker, and that request is answered
        // just below.
        vipList.findViewHolderForAdapterPosition(vipList.adapter!!.itemCount - 1)!!.itemView.performClick()
        // The picker hands back a picture; the crop screen cuts it.
        val picture = File(app.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // First result: the picked file goes back to the chooser, which then starts the crop
        // screen.
        shadowOf(chooser).receiveResult(shadowOf(chooser).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropIntent = shadowOf(chooser).nextStartedActivityForResult.intent
        // The crop screen really runs on that intent, and its own result code and data are passed
        // back to the chooser.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(chooser).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle()
        // Back closes the chooser with its result, which main receives under the original request
        // intent.
        chooser.onBackPressed()
        shadowOf(main).receiveResult(choose, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        settle()
        assertEquals(AvatarType.user, user.avatarType)
        // The avatar is now a URL on the test server, so the cropped picture was uploaded.
        assertTrue(user.avatar!!.startsWith(server.baseUrl()))
        // An own picture shows round, without the padding the drawn avatars get.
        assertEquals(0, main.findViewById<View>(R.id.iv_avatar).paddingLeft)
    }

    @Test
    fun vipScreenShowsPricesAndPowersAndAnUnpaidPayLeavesTheUserNonVip() {
        login()
        val main = personalTab()
        // The VIP entry starts VipActivity, which is then run from that started intent.
        main.findViewById<View>(R.id.iv_vip).performClick()
        val vip = start<VipActivity>(nextStarted()).get()
        // The screen should show three price items, six listed powers, a visible Alipay button and
        // the not-VIP line.
        assertEquals(3, vip.findViewById<android.view.ViewGroup>(R.id.scroll_container).childCount)
        assertEquals(6, vip.findViewById<RecyclerView>(R.id.vip_power_recycler).adapter!!.itemCount)
        assertTrue(vip.findViewById<View>(R.id.alipay_btn).isShown)
        assertEquals("你还不是会员", vip.findViewById<TextView>(R.id.vip_expired).text.toString())
        // A payment that never completes ends in the failure toast. The user stays non-VIP and the
        // expiry line doesn't change.
        vip.findViewById<View>(R.id.purchase_btn).performClick()
        settle()
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(user.isVip())
        assertEquals("你还不是会员", vip.findViewById<TextView>(R.id.vip_expired).text.toString())
    }

    @Test
    fun vipAndExpiryComeFromTheServersVipPart() {
        val now = System.currentTimeMillis() / 1000
        // Builds a user from server JSON in which only the vip part varies. now is in seconds,
        // like expire, so ±3600 means one hour on either side.
        fun vip(part: String) = JsonParser.parseString("""{"userid":"u","name":"n","vip":$part}""").asJsonObject.toUser()
        assertTrue(vip("""{"is_vip":1,"expire":${now + 3600}}""").isVip())
        assertFalse(vip("""{"is_vip":1,"expire":${now - 3600}}""").isVip())
        assertFalse(vip("""{"is_vip":0,"expire":${now + 3600}}""").isVip())
        // An expire of -1 gives a permanent VIP: isVip holds and isPermanent is true.
        assertTrue(vip("""{"is_vip":1,"expire":-1}""").run { isVip() && vip!!.isPermanent() })
        assertFalse(vip("""{"is_vip":0,"expire":0}""").isVip())

        login()
        // Sets a fixed future expiry through Calendar, divided by 1000 because Vip takes seconds.
        // Calendar months count from zero, so month 5 appears as 06 on the screen.
        makeVip(expire = java.util.Calendar.getInstance().apply { set(2030, 5, 15, 12, 0) }.timeInMillis / 1000)
        val screen = start<VipActivity>().get()
        assertEquals("会员到期：2030-06-15", screen.findViewById<TextView>(R.id.vip_expired).text.toString())
        // A permanent VIP is saved while the screen is open. After settling, the same screen shows
        // the permanent line and disables buying.
        makeVip(expire = -1)
        settle()
        assertEquals("永久会员", screen.findViewById<TextView>(R.id.vip_expired).text.toString())
        assertFalse(screen.findViewById<View>(R.id.purchase_btn).isEnabled)
    }

    @Test
    fun exportThenImportGivesBackTheSameData() {
        login()
        addData()
        val before = data()
        // Export writes to external storage, so the permission is granted before the screen
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = start<InAndExportActivity>().get()
        screen.findViewById<View>(R.id.iv_help).performClick()
        settle()
        // The help icon opens the explanation dialog, which must be the only fragment on the
        // screen.
        assertTrue(screen.supportFragmentManager.fragments.single() is ExportExplanationDialog)
        screen.findViewById<View>(R.id.setting_auto_backup).performClick()
        settle()
        // Auto backup is VIP-only, so a tap by a non-VIP shows the block dialog.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("javaClass") is VipBlockDialogFragment)
        makeVip()
        // After becoming VIP, one tap on the switch in a fresh screen turns auto backup off. The
        // read below defaults to true, so only a stored false passes.
        start<InAndExportActivity>().get().findViewById<View>(R.id.switch_auto_backup).performClick()
        assertFalse(KV.user()!!.getBoolean("key_auto_sync_enable", true))

        val file = File(app.cacheDir, "backup.nxbak")
        screen.findViewById<View>(R.id.setting_export).performClick()
        settle()
        // Export asks for its target with ACTION_CREATE_DOCUMENT, and the answer is a file URI in
        // the cache dir.
        val create = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        assertEquals("数据备份完成！", ShadowToast.getTextOfLatestToast())

        dropDatabase()
        // The store is reopened for the same user id. It is empty, so all six lists are empty.
        ObjectBox.init(app, user.userid)
        assertEquals(List(6) { emptyList<String>() }, data())
        // The personal tab is opened before the import, so the last two checks show that screens
        // already open pick up the restored data.
        val main = personalTab()
        val restore = start<InAndExportActivity>().get()
        restore.findViewById<View>(R.id.setting_import).performClick()
        settle()
        // The import starts its own picker, which is answered with the exported file.
        shadowOf(restore).receiveResult(shadowOf(restore).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        assertEquals("数据还原成功！", ShadowToast.getTextOfLatestToast())
        // The six lists match as strings, so every kind of data came back with its fields and
        // links.
        assertEquals(before, data())
        // The open lists show it: today's status on the personal tab, the followed idea.
        assertEquals("今日状态：晴", main.findViewById<TextView>(R.id.tv_today_status).text.toString())
        assertEquals(1, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.follow_viewPager).adapter!!.itemCount)
    }

    /**
     * A VIP's data is backed up when main starts. After the local store is wiped, logging in
     * through the real login screen brings the same data back from the server.
     */
    @Test
    fun vipDataIsBackedUpAtStartAndSyncedBackAtTheNextLogin() {
        val phone = "13800000013"
        login(phone)
        addData()
        val before = data()
        makeVip()
        // Starting main as a VIP runs a backup, which shows as a non-zero last sync time.
        start<MainActivity>()
        assertTrue(KV.user()!!.getLong("key_last_sync_time", 0) > 0)

        // The local data is wiped. The login below then uses the code the test server issued for
        // this phone.
        dropDatabase()
        val login = start<LoginActivity>().get()
        login.findViewById<EditText>(R.id.phone_input).setText(phone)
        login.findViewById<View>(R.id.get_vc_btn).performClick()
        settle()
        login.findViewById<EditText>(R.id.vc_input).setText(server.lastCode(phone))
        login.findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked = true
        login.findViewById<View>(R.id.login_btn).performClick()
        // settle(60) gives the sync that follows login more room than the default before the data
        // is compared.
        settle(60)
        assertEquals(before, data())
        // The flag for syncing server data is set once the data has come back.
        assertTrue(KV.user()!!.getBoolean("key_sync_server_data", false))
    }

    @Test
    fun backupRunsForAVipWhenItIsDue() {
        login()
        // Sets the three sync flags, saves the user as VIP or not with an expiry an hour ahead,
        // and starts main. It reports whether a backup ran by checking whether the last sync time
        // moved.
        fun backsUp(vip: Boolean, lastSync: Long, needSync: Boolean = false, auto: Boolean = true): Boolean {
            KV.user()!!.run { putLong("key_last_sync_time", lastSync); putBoolean("key_need_sync_to_server", needSync); putBoolean("key_auto_sync_enable", auto) }
            // When vip is false the user gets Vip(0, …), which isVip rejects whatever the expiry.
            runBlocking { koin<SaveUserUseCase>()(user.clone().apply { this.vip = Vip(if (vip) 1 else 0, System.currentTimeMillis() / 1000 + 3600) }) }
            start<MainActivity>()
            settle()
            return KV.user()!!.getLong("key_last_sync_time", 0) != lastSync
        }
        // Here now is in milliseconds, unlike the seconds used by Vip, to match the stored last
        // sync time.
        val now = System.currentTimeMillis()
        // Expected in order: a non-VIP never backs up; a VIP who never synced does; one who synced
        // 25 h ago (90,000,000 ms) does; one who synced 1 h ago doesn't; the need-sync flag forces
        // a backup anyway; and auto backup turned off stops it.
        assertEquals(
            listOf(false, true, true, false, true, false),
            listOf(
                backsUp(vip = false, lastSync = 0),
                backsUp(vip = true, lastSync = 0),
                backsUp(vip = true, lastSync = now - 25 * 3600_000L),
                backsUp(vip = true, lastSync = now - 3600_000L),
                backsUp(vip = true, lastSync = now - 3600_000L, needSync = true),
                backsUp(vip = true, lastSync = 0, auto = false),
            )
        )
    }
}

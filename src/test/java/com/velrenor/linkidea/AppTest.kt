package com.velrenor.linkidea

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.interactors.user.GetVCodeUseCase
import com.velrenor.linkidea.interactors.user.LoginUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Shared test set-up: the server stand-in for the whole run, the app started by Robolectric, a clean state after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: BackendServer by lazy {
            BackendServer.start(0).also { System.setProperty("backend.url", it.baseUrl()) }
        }
    }

    init {
        server
    }

    val app get() = RuntimeEnvironment.getApplication()

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Runs the main looper, letting background work (network, database) finish in between. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    /**
     * Settles until [done] holds: background work on a busy machine can take longer than one settle().
     * With [frames], the main looper's clock moves on too, so lists filled later get laid out.
     */
    fun settleUntil(rounds: Int = 300, frames: Boolean = false, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            settle(1)
            if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Signs [phone] in through the app's own use cases, as LoginPresenter does; returns the user id. */
    fun login(phone: String = "13800000001"): String = runBlocking {
        koin<GetVCodeUseCase>()(phone, "86").getOrThrow()
        val result = koin<LoginUseCase>()(phone, "86", server.lastCode(phone)).getOrThrow()
        KV.initCurrentUserKV(result.user.userid)
        koin<SaveUserUseCase>()(result.user)
        result.user.userid
    }

    inline fun <reified A : Activity> start(intent: Intent? = null): ActivityController<A> =
        (if (intent == null) Robolectric.buildActivity(A::class.java) else Robolectric.buildActivity(A::class.java, intent))
            .setup().also { settle() }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @After
    fun resetApp() {
        settle(2)
        OkHttp.removeCookie()
        KV.user()?.clearAll()
        KV.system()?.clearAll()
        KV.removeCurrentUserKV()
        ObjectBox.release()
        stopKoin()
    }
}

package com.velrenor.linkidea

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not part of the test run): starts the server stand-in, then the app as Android
 * does, and follows each activity that the last one starts. Prints each screen's visible texts and writes a
 * screenshot of it to target/screens/. A dialog with an "agree" button is accepted, as a new user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun run() {
        val server = BackendServer.start(0)
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null && screen < 8) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                settle()
                show("${screen++}-${cls.simpleName}", activity.window.decorView)
                val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                if (dialog != null) {
                    show("${screen++}-${cls.simpleName}-dialog", dialog.window!!.decorView)
                    dialog.findViewById<View>(R.id.btn_agree)?.performClick()
                    settle()
                }
                intent = shadowOf(app).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper until the app's background work (network, database) has had time to finish. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun show(name: String, root: View) {
        println("== screen $name")
        texts(root).forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (screenshot ${file.path})")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

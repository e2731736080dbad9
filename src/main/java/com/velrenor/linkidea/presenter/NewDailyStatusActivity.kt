/*
 * Lets the user pick one of nine numbered statuses and edit a short description for a DailyStatus
 * passed in by the launching intent, then returns it as the activity result. The status is read
 * under KEY_STATUS in onCreate, and every edit changes that same object: tile clicks set its
 * status field, and text from CommonInputActivity, read back by descLauncher under
 * key_result_input, replaces its content. Tile clicks go through blockChange, which refuses them
 * when the incoming status was not -1. The description path and the confirm button skip that
 * check. Confirm puts the object back under KEY_STATUS with RESULT_OK and finishes.
 */
package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.snackbar.Snackbar
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.DailyStatus

class NewDailyStatusActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or launcher callback can run; the same instance is
     * edited and sent back.
     */
    private lateinit var status: DailyStatus

    /**
     * Decided once in onCreate from the incoming status and not changed afterwards.
     */
    private var canChange: Boolean = true

    companion object {
        /**
         * Extra key used both for the incoming status and for the one returned on confirm.
         */
        const val KEY_STATUS = "key_status"
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; only an OK result that carries key_result_input changes the content and
     * the shown text.
     */
    private val descLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it != null && it.resultCode == RESULT_OK) {
            val stringExtra = it.data?.getStringExtra("key_result_input")
            if (stringExtra != null) {
                status.content = stringExtra
                findViewById<TextView>(R.id.et_status).text = stringExtra
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_daily_status)
        // Callers must supply this extra; if it is missing, the cast to a non-null DailyStatus
        // throws.
        status = intent.getSerializableExtra(KEY_STATUS) as DailyStatus
        findViewById<TextView>(R.id.et_status).text = status.content
        // A status of -1 means nothing has been picked today yet
        canChange = status.status == -1
        findViewById<Button>(R.id.button_confirm).text = if (canChange) "确认状态" else "今日已选"

        // Sends the status back even when canChange is false, so an edited description still
        // reaches the caller.
        findViewById<Button>(R.id.button_confirm).setOnClickListener {
            val intent = Intent()
            intent.putExtra(KEY_STATUS, status)
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<TextView>(R.id.et_status).setOnClickListener {
            startDescInput()
        }
        // Each tile writes its own number, 1 through 9, into status.status; while canChange is
        // true a later click overwrites an earlier one, so tile 3 then tile 7 leaves 7.
        findViewById<LinearLayout>(R.id.iv_status1).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 1
        }
        findViewById<LinearLayout>(R.id.iv_status2).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 2
        }
        findViewById<LinearLayout>(R.id.iv_status3).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 3
        }
        findViewById<LinearLayout>(R.id.iv_status4).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 4
        }
        findViewById<LinearLayout>(R.id.iv_status5).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 5
        }
        findViewById<LinearLayout>(R.id.iv_status6).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 6
        }
        findViewById<LinearLayout>(R.id.iv_status7).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 7
        }
        findViewById<LinearLayout>(R.id.iv_status8).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 8
        }
        findViewById<LinearLayout>(R.id.iv_status9).setOnClickListener {
            if (blockChange()) return@setOnClickListener
            status.status = 9
        }

    }

    /**
     * Returns true and shows a Snackbar when changes are locked, so each tile listener returns
     * early.
     */
    private fun blockChange(): Boolean {
        if (!canChange) {
            Snackbar.make(findViewById<ConstraintLayout>(R.id.container), "今日已选，不能更换", Snackbar.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Passes the current content and a limit of 10 to CommonInputActivity; the edited text comes
     * back through descLauncher.
     */
    private fun startDescInput() {
        val intent = Intent(this, CommonInputActivity::class.java)
        intent.putExtra("key_hint", "写写今日的状态")
        intent.putExtra("key_content", status.content)
        intent.putExtra("key_max_count", 10)
        descLauncher.launch(intent)
    }
}

/*
 * Runs the account-cancel screen: a checkbox enables the cancel button, and tapping it deletes the
 * user's ideas, parts, toys and user data under a progress dialog, then opens login. The activity
 * is its own CoroutineScope on the main dispatcher, so the deletion coroutine can touch views and
 * the dialog directly. The dialog field is shared by cancelAccount and onDestroy, so whichever
 * runs first dismisses it.
 */
package com.velrenor.linkidea.presenter.login

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.nordania.baseui.showProgress
import com.nordania.baseui.suspendProtected
import com.velrenor.linkidea.databinding.ActivityCancelAccountBinding
import com.velrenor.linkidea.interactors.idea.DeleteAllIdeaUseCase
import com.velrenor.linkidea.interactors.part.RemoveAllPartsUseCase
import com.velrenor.linkidea.interactors.part.RemoveAllToysUseCase
import com.velrenor.linkidea.interactors.user.RemoveUserDataUseCase
import com.velrenor.linkidea.presenter.BaseUserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext

class CancelAccountActivity : BaseUserActivity(), CoroutineScope {
    private lateinit var binding: ActivityCancelAccountBinding
    private var dialog: AlertDialog? = null

    /**
     * The Job ties every coroutine launched here to this activity so that onDestroy can cancel
     * them together.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private val deleteAllIdeaUseCase: DeleteAllIdeaUseCase by inject()
    private val removeAllPartsUseCase: RemoveAllPartsUseCase by inject()
    private val removeAllToysUseCase: RemoveAllToysUseCase by inject()
    private val removeUserDataUseCase: RemoveUserDataUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no user info, no listeners are attached, so this screen cannot start a deletion.
        if (!hasUserInfo) return
        initView()
    }

    private fun initView() {
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.cancelBtn.isEnabled = isChecked
        }
        binding.cancelBtn.setOnClickListener {
            cancelAccount()
        }
    }

    private fun cancelAccount() {
        launch {
            // The user is read before any deletion runs because the last step,
            // removeUserDataUseCase, needs it.
            val user = currentUser.value!!
            dialog = showProgress(this@CancelAccountActivity)
            // The steps run one after another in this order, each wrapped in suspendProtected,
            // with user data removed last.
            suspendProtected { deleteAllIdeaUseCase.invoke() }

            suspendProtected { removeAllPartsUseCase.invoke() }

            suspendProtected { removeAllToysUseCase.invoke() }

            suspendProtected { removeUserDataUseCase.invoke(user) }

            dialog?.dismiss()
            dialog = null
            startLoginActivity(this@CancelAccountActivity)
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
        // Cancelling the Job stops an unfinished deletion, so startLoginActivity is not reached
        // after the screen is gone.
        coroutineContext.cancel()
    }
}

/*
 * Maps each login flow to the presenter that drives LoginActivity. The ordinal is what travels in
 * the intent, so reordering the constants changes which presenter a stored ordinal selects.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Intent

enum class Type {
    Login {
        override fun newPresenter(activity: LoginActivity, intent: Intent) =
            LoginPresenter(activity, intent)
    },
    BindPhone {
        override fun newPresenter(activity: LoginActivity, intent: Intent) =
            BindingPresenter(activity, intent)
    },
    ChangeBindPhoneStep1 {
        override fun newPresenter(activity: LoginActivity, intent: Intent) =
            ChangePhoneStep1Presenter(activity, intent)
    },
    ChangeBindPhoneStep2 {
        override fun newPresenter(activity: LoginActivity, intent: Intent) =
            ChangePhoneStep2Presenter(activity, intent)
    }
    /**
     * This semicolon ends the constant list so the abstract member can follow.
     */
    ;

    /**
     * Each constant overrides this method to build a new presenter bound to the given activity and
     * intent.
     */
    abstract fun newPresenter(activity: LoginActivity, intent: Intent): ILoginPresenter
}

/*
 * Gives Koin a way to build LoginByWechat, with its repository taken from the invoking scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.LoginByWechat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 微信登陆
 */
internal object LoginByWechatFactory : (Scope, ParametersHolder) -> LoginByWechat {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LoginByWechat {
        // The named repo argument ties the lookup to the constructor's repo parameter type.
        return LoginByWechat(
                repo = scope.get())
    }
}

/*
 * Koin factory function for ChangePhoneVerifyCodeUseCase; it holds no state, so the same object
 * can serve any number of calls.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.ChangePhoneVerifyCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 提交更换手机验证码
 */
internal object ChangePhoneVerifyCodeUseCaseFactory : (Scope, ParametersHolder) -> ChangePhoneVerifyCodeUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ChangePhoneVerifyCodeUseCase {
        // The repo comes from the scope given at call time, so the instance used depends on that
        // scope's definitions.
        return ChangePhoneVerifyCodeUseCase(
                repo = scope.get())
    }
}

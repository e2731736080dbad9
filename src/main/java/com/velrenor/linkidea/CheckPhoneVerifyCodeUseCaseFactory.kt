/*
 * Wires CheckPhoneVerifyCodeUseCase to its repository through Koin, so code that needs the use
 * case does not build the repository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.CheckPhoneVerifyCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 验证手机验证码
 */
internal object CheckPhoneVerifyCodeUseCaseFactory : (Scope, ParametersHolder) -> CheckPhoneVerifyCodeUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CheckPhoneVerifyCodeUseCase {
        // The lookup happens inside invoke, so the repository is resolved only when a use case is
        // built.
        return CheckPhoneVerifyCodeUseCase(
                repo = scope.get())
    }
}

/*
 * Creates a new ChangePhoneGetVCodeUseCase on each call and takes its single dependency from the
 * scope passed in.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.ChangePhoneGetVCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 更换手机获取验证码
 */
internal object ChangePhoneGetVCodeUseCaseFactory : (Scope, ParametersHolder) -> ChangePhoneGetVCodeUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ChangePhoneGetVCodeUseCase {
        // If the scope cannot resolve the repo type, scope.get() throws and no use case is
        // returned.
        return ChangePhoneGetVCodeUseCase(
                repo = scope.get())
    }
}

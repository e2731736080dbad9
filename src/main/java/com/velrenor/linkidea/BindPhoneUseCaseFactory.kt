/*
 * Supplies a BindPhoneUseCase whose repository comes from whatever scope invokes this factory.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.BindPhoneUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 绑定手机
 */
internal object BindPhoneUseCaseFactory : (Scope, ParametersHolder) -> BindPhoneUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BindPhoneUseCase {
        // The constructor's repo type tells scope.get() which definition to look up.
        return BindPhoneUseCase(
                repo = scope.get())
    }
}

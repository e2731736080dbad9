/*
 * Koin definition that builds GetVCodeUseCase, pulling its one constructor dependency from the
 * calling scope by type and reading no parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.GetVCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetVCodeUseCaseFactory: Function2<Scope, ParametersHolder, GetVCodeUseCase>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVCodeUseCase {
        return GetVCodeUseCase(scope.get())
    }

}

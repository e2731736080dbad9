/*
 * Supplies Koin with a way to build CheckPhoneGetVCodeUseCase, taking its single dependency from
 * the resolving scope by type.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.CheckPhoneGetVCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckPhoneGetVCodeUseCaseFactory : Function2<Scope, ParametersHolder, CheckPhoneGetVCodeUseCase>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckPhoneGetVCodeUseCase {
        // Injection parameters are never read.
        return CheckPhoneGetVCodeUseCase(scope.get())
    }

}

/*
 * Creates a VipDataRepository whose single dependency comes from the Koin scope given at call
 * time.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.vip.VipDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * VIP接口仓库
 */
internal object VipDataRepositoryFactory : (Scope, ParametersHolder) -> VipDataRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): VipDataRepository {
        // A fresh repository is built on every invocation, and a missing definition makes
        // scope.get() throw.
        return VipDataRepository(scope.get())
    }

}

/*
 * Provides the VipDataResource used by VIP code, backed by the server implementation and needing
 * nothing from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.vip.VipDataResource
import com.velrenor.linkidea.framework.VipServerDataSrouce
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Vip 接口工厂
 */
internal object VipDataResourceFactory : (Scope, ParametersHolder) -> VipDataResource {
    override fun invoke(scope: Scope, parameter: ParametersHolder): VipDataResource {
        // Callers of this factory see only the VipDataResource type, so the concrete class can
        // change without affecting them.
        return VipServerDataSrouce()
    }

}

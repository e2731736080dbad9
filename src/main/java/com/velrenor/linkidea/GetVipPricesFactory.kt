/*
 * Builds GetVipPrices with a dependency resolved from the Koin scope handed to invoke.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.vip.GetVipPrices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * vip 获取vip价格
 */
internal object GetVipPricesFactory : (Scope, ParametersHolder) -> GetVipPrices {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetVipPrices {
        // A fresh GetVipPrices is returned each time, and none is cached here.
        return GetVipPrices(scope.get())
    }

}

/*
 * Supplies VIP pricing data as a suspendable call that returns a Result.
 */
package com.velrenor.linkidea.data.vip

import com.velrenor.linkidea.domain.VipData

interface VipDataResource {
    suspend fun getVipPrices(): Result<VipData>
}

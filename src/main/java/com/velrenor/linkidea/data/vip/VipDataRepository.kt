/*
 * Forwards VIP price requests unchanged to the VipDataResource it is given.
 */
package com.velrenor.linkidea.data.vip

import com.velrenor.linkidea.domain.VipData

class VipDataRepository(private val src: VipDataResource) {
    suspend fun getVipPrices(): Result<VipData> {
        return src.getVipPrices()
    }
}

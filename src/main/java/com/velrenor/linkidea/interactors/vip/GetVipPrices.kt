/*
 * Makes VipDataRepository.getVipPrices callable through invoke, so callers write getVipPrices()
 * and receive its Result of VipData.
 */
package com.velrenor.linkidea.interactors.vip

import com.velrenor.linkidea.data.vip.VipDataRepository
import com.velrenor.linkidea.domain.VipData

class GetVipPrices(private val repo: VipDataRepository) {
    suspend operator fun invoke(): Result<VipData> = repo.getVipPrices()
}

/*
 * Fetches VIP pricing by posting to the cashier path and turns the JSON reply into VipData.
 * getVipPrices runs the whole request and parse inside getResult. It fills the gear list through
 * toVipGear and keeps only the two payment kinds it recognises.
 */
package com.velrenor.linkidea.framework

import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.vip.VipDataResource
import com.velrenor.linkidea.domain.PayType
import com.velrenor.linkidea.domain.VipData
import com.velrenor.linkidea.domain.VipGear
import com.velrenor.linkidea.domain.toVipGear
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toJson

class VipServerDataSrouce : VipDataResource {

    private val vipCashierPath = "/vip/cashier"

    override suspend fun getVipPrices(): Result<VipData> {
        return getResult {
            val http = OkHttp

            val response = http.post(vipCashierPath)
            val jsonObject = response.toJson()
            // Only the data object returned here is read below; getDataIfSuccess decides what
            // counts as success.
            val data = jsonObject.getDataIfSuccess()

            val gears = arrayListOf<VipGear>()
            val pays = arrayListOf<PayType>()
            val gearsList = data["gears"].asJsonArray
            for (gear in gearsList) {
                val jsonObject = gear.asJsonObject
                val vipGear = jsonObject.toVipGear()

                gears.add(vipGear)
            }

            val paysList = data["pays"].asJsonArray
            for (pay in paysList) {
                val jsonObject = pay.asJsonObject
                val type = jsonObject["type"].asString

                // Other type strings are skipped, so a reply listing wxpay and card yields only
                // Wechat.
                if (type == "wxpay")
                    pays.add(PayType.Wechat)
                else if (type == "alipay")
                    pays.add(PayType.Alipay)

            }

            VipData(gears, pays)
        }

    }

}

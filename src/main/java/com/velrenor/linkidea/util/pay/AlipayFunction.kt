/*
 * Fetches a signed order from the backend and hands it to the Alipay SDK, returning the parsed
 * outcome.
 */
package com.velrenor.linkidea.util.pay

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.nordania.baseui.getResult
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toJson
import kotlinx.coroutines.Dispatchers

class AlipayFunction : IPayFunction<AlipayResult> {
    override suspend fun orderAndPay(
        context: Context,
        params: Map<String, String>
    ): Result<AlipayResult> = getResult(Dispatchers.IO) {
        // The reply must succeed so its data can be rebuilt into the key=value string that payV2
        // takes.
        val alipayKV = OkHttp.post("/alipay/pay", params = params)
            .toJson()
            .getDataIfSuccess()
            .toAlipayOrder()
            .toKV()
        // The context must be an Activity, and a null reply becomes an empty map, which
        // AlipayResult reads as Failed.
        val payResult = PayTask(context as Activity).payV2(alipayKV, true)
        AlipayResult(payResult ?: mapOf())
    }
}

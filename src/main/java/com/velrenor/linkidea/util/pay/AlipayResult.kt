/*
 * Wraps the SDK reply: resultStatus "9000" means Success, anything else Failed.
 */
package com.velrenor.linkidea.util.pay

data class AlipayResult(
    val rawResult: Map<String,String>,
    override val payState: PayState = rawResult["resultStatus"].toAlipayState(),
    override val msg: String? = rawResult["memo"]
): PayResult

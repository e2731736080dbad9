/*
 * A contract for a provider that places an order and pays it.
 */
package com.velrenor.linkidea.util.pay

import android.content.Context

interface IPayFunction<O: PayResult> {
    suspend fun orderAndPay(context: Context, params: Map<String, String>): Result<O>
}

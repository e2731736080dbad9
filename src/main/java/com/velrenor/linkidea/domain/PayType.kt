/*
 * Lists the payment types. Each constant supplies its own pay function object.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.util.pay.AlipayFunction
import com.velrenor.linkidea.util.pay.IPayFunction
import com.velrenor.linkidea.util.pay.PayResult

enum class PayType {
    Alipay {
        override val payFunction = AlipayFunction()
    },
    Wechat {
        override val payFunction = AlipayFunction()
    };

    /**
     * Each constant creates its object once, and every caller then shares that instance.
     */
    abstract val payFunction: IPayFunction<out PayResult>
}

/*
 * A shared view of a payment outcome: its state and optional message.
 */
package com.velrenor.linkidea.util.pay

interface PayResult {
    val payState: PayState
    val msg: String?
}

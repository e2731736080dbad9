/*
 * Possible payment outcomes, though toAlipayState yields only Success or Failed.
 */
package com.velrenor.linkidea.util.pay

enum class PayState { Success, Cancel, Failed }

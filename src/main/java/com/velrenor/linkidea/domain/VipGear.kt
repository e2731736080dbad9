/*
 * Describes a priced gear option, with defaults for fields left out.
 */
package com.velrenor.linkidea.domain

data class VipGear(
    val gid: Int = 0,
    val price: Float = 0F,
    val discount: String? = null,
    val desc: String = "",
    val name: String? = null
) {

    fun priceString(): String {
        // Whole prices drop the decimal: 30.0 gives "30", while 29.9 stays "29.9".
        if (price == price.toInt().toFloat()) {
            return price.toInt().toString()
        }
        return price.toString()
    }
}

/*
 * Plugs TreeHoleFrom into EnumConverter, passing System to its constructor and listing every
 * constant as enums.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.data.EnumConverter

class TreeHoleFromConverter : EnumConverter<TreeHoleFrom>(TreeHoleFrom.System) {
    override val enums: Array<TreeHoleFrom> = TreeHoleFrom.values()
}

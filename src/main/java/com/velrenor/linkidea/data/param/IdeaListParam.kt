/*
 * Holds an offset and count for paging, plus type and status; status defaults to -1.
 */
package com.velrenor.linkidea.data.param

import com.velrenor.linkidea.domain.IdeaType

data class IdeaListParam(val offset: Int, val count: Int, val type: IdeaType, val status: Int = -1)

/*
 * One page of items with its paging fields; remain defaults to -1.
 */
package com.velrenor.linkidea.data

data class PaginationList<T>(val data: List<T>, override var count: Int, override var offset: Int, override var remain: Int = -1) : Pagination

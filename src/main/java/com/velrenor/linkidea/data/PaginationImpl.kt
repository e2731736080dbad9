/*
 * Plain Pagination holder; remain is -1 unless a value is supplied.
 */
package com.velrenor.linkidea.data

internal data class PaginationImpl(
    override var count: Int,
    override var offset: Int,
    override var remain: Int = -1
) : Pagination

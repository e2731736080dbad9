/*
 * Paging helpers that drop a list's items and merge two pages.
 */
@file:JvmName("PaginationListKt")

package com.velrenor.linkidea.data

fun <T> PaginationList<T>.toPagination(): Pagination = PaginationImpl(this.count, this.offset, this.remain)
/**
 * Adds counts but takes offset and remain from other: (10,0,5) plus (5,10,0) gives (15,10,0).
 */
operator fun Pagination.plus(other: Pagination): Pagination = PaginationImpl(count = count + other.count, other.offset, other.remain)

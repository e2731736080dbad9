/*
 * Shared paging fields, letting PaginationImpl and PaginationList combine through plus.
 */
package com.velrenor.linkidea.data

interface Pagination {
    var count: Int
    var offset: Int
    var remain: Int
}

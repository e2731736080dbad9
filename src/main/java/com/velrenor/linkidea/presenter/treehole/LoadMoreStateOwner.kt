/*
 * Lets the load callback set the footer's state without knowing LoadMoreItem.
 */
package com.velrenor.linkidea.presenter.treehole

interface LoadMoreStateOwner {
    var state: LoadMoreState
}

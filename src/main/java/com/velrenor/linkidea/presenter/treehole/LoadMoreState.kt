/*
 * Footer load states; only LoadFinish lets LoadMoreItem start a new load.
 */
package com.velrenor.linkidea.presenter.treehole

enum class LoadMoreState {
    /**
     * 加载中
     */
    Loading,

    /**
     * 加载完成
     */
    LoadFinish,

    /**
     * 没有更多
     */
    NoMoreData
}

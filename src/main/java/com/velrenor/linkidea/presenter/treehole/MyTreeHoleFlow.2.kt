package com.velrenor.linkidea.presenter.treehole

import kotlinx.coroutines.flow.flow

/**
 * 获取树洞列表数据
 */
internal fun MineFragment.treeHoleFlow() = flow {
    // A failed page-0 result becomes a flow exception for downstream catch.
    emit(getMyTreeHoleData(0).getOrThrow())
}

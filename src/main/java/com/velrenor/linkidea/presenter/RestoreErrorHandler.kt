package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

// 恢复失败时不做处理
internal suspend fun FlowCollector<Int>.onRestoreError(e: Throwable) {
}

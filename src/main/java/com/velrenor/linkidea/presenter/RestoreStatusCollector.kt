/*
 * Runs restoreUseCase on the idea and emits its returned Int status to the collector.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

/**
 * 恢复idea状态
 */
internal suspend fun NewIdeaActivity.restoreStatus(idea: Idea, collector: FlowCollector<Int>) {
    collector.emit(restoreUseCase.invoke(idea))
}

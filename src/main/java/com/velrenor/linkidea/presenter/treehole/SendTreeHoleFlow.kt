/*
 * Builds a tree hole from the text, sends it, and emits that local object rather than the send's
 * result; a failed send throws.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.newTreeHole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineFragment.sendTreeHoleFlow(text: String): Flow<TreeHole> {
  return flow {
    val newTreeHole = newTreeHole(text)
    emit(sendMyTreeHole(newTreeHole).map { newTreeHole }.getOrThrow())
  }
}

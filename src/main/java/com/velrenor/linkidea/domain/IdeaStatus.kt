package com.velrenor.linkidea.domain

/**
 * Plain Int codes stored in Idea.status.
 */
object IdeaStatus {
  // 未开始
  const val NOT_START = 0

  // 完成中
  const val DOING = 1

  // 已完成
  const val COMPLETE = 2

  // 已放弃
  const val ABANDON = 3
}

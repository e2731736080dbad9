/*
 * Habit periods, where toString returns each one's Chinese display label.
 */
package com.velrenor.linkidea.domain

/**
 * 习惯类型
 */
enum class HobbyType {
  Daily {
    override fun toString() = "每日"
  },
  Weekly {
    override fun toString() = "每周"
  },
  Monthly {
    override fun toString() = "每月"
  };

  abstract override fun toString(): String
}

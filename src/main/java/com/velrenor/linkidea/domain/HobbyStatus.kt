package com.velrenor.linkidea.domain

/**
 * 习惯实体打卡状态
 */
enum class HobbyStatus {
  Init,//初始化状态
  Doing,//正在打卡中
  Done,//已完成
  Skip,//跳过
  Incomplete,//未完成
}

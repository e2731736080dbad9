/*
 * WidgetService listens for broadcasts with ACTION_NAME and reads the contract key and widget ids
 * from extras under these keys.
 */
package com.velrenor.linkidea.widget

/**
 * 用于定义和区分广播
 * -*/
const val ACTION_NAME = "com.velrenor.linkidea.widget.refresh_receiver"
/**
 * 用于定义和区分广播中的数据
 * */
const val KEY_FOR_CONTRACT = "com.velrenor.linkidea.widget.launcher_obj"
const val KEY_FOR_WIDGET_ID = "com.velrenor.linkidea.widget.widget_id"

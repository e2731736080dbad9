/*
 * Top-level string keys for the data-export flag, the current user id and an older database user
 * id.
 */
package com.velrenor.linkidea.constant

const val KEY_SHOW_DATA_EXPORT_POINT = "key_show_data_export_point"

/**
 * 关联当前用户id
 */
const val KEY_CURRENT_USER_ID: String = "new_key_current_user_id"
const val KEY_OLD_DB_USER_ID: String = "key_old_db_user_id"

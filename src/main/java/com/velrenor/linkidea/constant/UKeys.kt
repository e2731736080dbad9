/*
 * String keys held in a companion object, so callers write UKeys.KEY_... without an instance.
 */
package com.velrenor.linkidea.constant

/**
 * Each value is the lowercase form of its constant's name; keys must stay unique, because two
 * constants sharing a string would read and write the same entry.
 */
interface UKeys {
    companion object {

        const val KEY_CHANGE_AVATAR_COUNT: String = "key_change_avatar_count"
        const val KEY_CURRENT_USER_NAME = "key_current_user_name"
        const val KEY_CURRENT_USER_AVATAR = "key_current_user_avatar"
        const val KEY_SHOW_LAUNCH_PRIVACY: String = "key_show_launch_privacy"

        const val KEY_SHOW_HELP_POINT: String = "key_show_help_point"
        const val KEY_IDEA_LIST_TYPE = "key_idea_list_type"
        const val KEY_INIT_FIRST_IDEA = "key_init_first_idea"

        /**
         * The four sync keys are grouped together: an enable switch, a pending-upload flag, server
         * data and the last sync time.
         */
        const val KEY_AUTO_SYNC_ENABLE: String = "key_auto_sync_enable"
        const val KEY_NEED_SYNC_TO_SERVER: String = "key_need_sync_to_server"
        const val KEY_SYNC_SERVER_DATA: String = "key_sync_server_data"
        const val KEY_LAST_SYNC_TIME: String = "key_last_sync_time"
    }
}

/*
 * Keeps three cached MMKV slots: a system store, a legacy user store whose id the system store
 * holds, and the current user store. init must run first, because every other method reads the
 * slots it fills. initCurrentUserKV and removeCurrentUserKV switch the current user. The once-only
 * and per-day helpers keep flags and counters in the system or user store, and migrateKvData
 * copies typed legacy values into a new store and then drops the legacy one.
 */
package com.velrenor.linkidea.util

import android.content.Context
import com.nordania.baseui.logeLazy
import com.tencent.mmkv.MMKV
import java.util.Date
import java.util.HashMap
import java.util.UUID

private const val KEY_OLD_USER_ID = "key_current_user_id"

const val TEST_OLD_USER = false

object KV {

    private var isInitialized = false

    private const val SYSTEM = "system"
    private const val USER = "user" // 老版本的当前user kv id
    private const val CURRENT_USER = "CU" // 新版本的当前user kv id

    private val kvCache = HashMap<String, MMKV>()

    var hasOldUser = false
        private set

    /**
     * Later calls return at once. The system store opens first because both user ids are read from
     * it.
     */
    fun init(context: Context) {
        if (isInitialized) {
            return
        }
        isInitialized = true
        MMKV.initialize(context)
        kvCache[SYSTEM] = MMKV.mmkvWithID(SYSTEM)
        // A plain let runs even when uid is null; isNullOrEmpty treats both null and "" as having
        // no old user.
        kvCache[SYSTEM]?.getString(KEY_OLD_USER_ID, null).let { uid ->
            hasOldUser = !uid.isNullOrEmpty()
            if (hasOldUser) {
                MMKV.mmkvWithID(uid)
                    .let { kvUser ->
                        kvCache[USER] = kvUser
                    }
            }
        }
        kvCache[SYSTEM]?.getString(KEY_CURRENT_USER_ID, null)?.let {
            kvCache[CURRENT_USER] = MMKV.mmkvWithID(it)
        }
        if (TEST_OLD_USER) {
            testOldUser()
        }
    }

    private fun testOldUser() {
        if (!hasOldUser) {
            // 测试用
            UUID.randomUUID().toString().let {
                kvCache[SYSTEM]?.putString(KEY_OLD_USER_ID, it)
                MMKV.mmkvWithID(it).let { userKv ->
                    kvCache[USER] = userKv
                }
            }
        }
    }

    /**
     * Saving the id lets the next init reopen this same store.
     */
    fun initCurrentUserKV(id: String) {
        kvCache[SYSTEM]?.putString(KEY_CURRENT_USER_ID, id)
        kvCache[CURRENT_USER] = MMKV.mmkvWithID(id)
    }

    fun getById(id: String): MMKV = MMKV.mmkvWithID(id)

    /**
     * Resolves to "new_key_current_user_id", kept apart from the legacy key.
     */
    private const val KEY_CURRENT_USER_ID = "new_" + KEY_OLD_USER_ID

    /**
     * After this, user() is null, so the user-level helpers return false or -1.
     */
    fun removeCurrentUserKV() {
        kvCache[SYSTEM]?.removeValueForKey(KEY_CURRENT_USER_ID)
        kvCache.remove(CURRENT_USER)?.close()
    }

    fun oldUser(): MMKV? = kvCache[USER]

    fun system(): MMKV? = kvCache[SYSTEM]

    fun user() = kvCache[CURRENT_USER]

    /**
     * The flag is written only after block returns, so if block throws, the next call runs it
     * again. A missing store gives false without running block.
     */
    private fun doAtFirst(sysKey: Boolean, key: String, block: () -> Unit): Boolean {
        val kv = if (sysKey) {
            system()
        } else {
            user()
        }
        return if (kv != null) {
            if (!kv.getBoolean(key, false)) {
                block()
                kv.putBoolean(key, true)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 某个行为，本地只执行一次。
     */
    fun doAtFirst(key: String, block: () -> Unit): Boolean {
        return doAtFirst(true, key, block = block)
    }

    /**
     * 某个行为，本地只执行一次。
     * 根据userId区分
     */
    fun doAtUserFirst(key: String, block: () -> Unit): Boolean {
        return doAtFirst(false, key, block = block)
    }

    /**
     * Returns the uses left today. With maxTime 3 and 1 use stored for today, it returns 2. With
     * no timestamp, or one that fails isToday, the count resets, giving 3. A missing store gives
     * -1.
     */
    fun checkTimesPerDay(sysKey: Boolean, key: String, maxTime: Int): Int {
        val kv = if (sysKey) {
            system()
        } else {
            user()
        } ?: return -1
        val keyDate = "${key}_date"
        val timeStamp = kv.getLong(keyDate, 0L)
        val currenTime = if (timeStamp != 0L && Date(timeStamp).isToday()) {
            kv.getInt(key, 0)
        } else {
            0
        }
        return maxTime - currenTime
    }

    /**
     * 每天最多max次，超过次数不再执行
     * @return true 不超过限制且成功，false 不成功或超过限制
     */
    fun doMaxTimesPerDay(
        sysKey: Boolean, key: String, maxTime: Int, block: () -> Boolean
    ): Boolean {
        // Only a positive remaining count runs block, so the !! below is reached only when the
        // store exists. The count stored is the uses so far plus one: with max 3 and 2 left, it
        // stores 2.
        val time = checkTimesPerDay(sysKey, key, maxTime)
        return if (time > 0) {
            if (block()) {
                val kv = if (sysKey) {
                    system()
                } else {
                    user()
                }!!
                val keyDate = "${key}_date"
                kv.putInt(key, maxTime - time + 1)
                kv.putLong(keyDate, System.currentTimeMillis())
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    fun doOncePerDayForUser(key: String, block: () -> Boolean) =
        doMaxTimesPerDay(false, key, 1, block)

    fun doOncePerDayForSys(key: String, block: () -> Boolean) = doMaxTimesPerDay(true, key, 1, block)

    /**
     * A key is copied as the type of the first prefix list it matches. Unmatched keys are only
     * logged, and they are lost once the old store is cleared. The legacy slot and id are dropped
     * even when old is null.
     */
    fun migrateKvData(old: MMKV?, newUser: MMKV) {
        old?.let { oldUser ->
            oldUser.allKeys()?.forEach { k ->
                if (checkKeys(k, IntKeysPre)) {
                    newUser.putInt(k, oldUser.getInt(k, 0))
                } else if (checkKeys(k, LongKeyPre)) {
                    newUser.putLong(k, oldUser.getLong(k, 0L))
                } else if (checkKeys(k, StringKeyPre)) {
                    newUser.putString(k, oldUser.getString(k, null))
                } else if (checkKeys(k, BooleanKeyPre)) {
                    newUser.putBoolean(k, oldUser.getBoolean(k, false))
                } else {
                    logeLazy { "老user KV中，'$k'未迁移" }
                }
            }
        }
        old?.clearAll()
        kvCache.remove(USER)
        hasOldUser = false
        kvCache[SYSTEM]?.removeValueForKey(KEY_OLD_USER_ID)
    }

    private fun checkKeys(k: String, pre: Array<String>): Boolean = pre.any { key -> k.startsWith(key) }

}

private val IntKeysPre = arrayOf(
    "PK_",
    "PTSCP_",
    "ActiveContinuousDay",
    "key_idea_list_type",
    "key_change_avatar_count",
    "key_current_user_avatar"
)

private val LongKeyPre = arrayOf("PTK_", "ActiveFirstDayTime")

private val StringKeyPre = arrayOf("key_current_user_name")

private val BooleanKeyPre = arrayOf("JMK_", "key_show_help_point")

/*
 * Caches resource lookups: color values and dimension pixel sizes in two LRU caches of 100 entries
 * each, which fill on a miss through the shared application context, plus display metrics read
 * once and reused. onConfigurationChanged clears all three, so the next read fetches values for
 * the new configuration.
 */
package com.velrenor.linkidea.util

import android.util.DisplayMetrics
import android.util.LruCache

internal object ResCache {

    internal val colorRes: LruCache<Int, Int> by lazy {
        object : LruCache<Int, Int>(100) {
            override fun create(key: Int): Int {
                return AppContext.context.resources.getColor(key)
            }
        }
    }

    internal val dimenRes: LruCache<Int, Int> by lazy {
        object : LruCache<Int, Int>(100) {
            override fun create(key: Int): Int {
                return AppContext.context.resources.getDimensionPixelSize(key)
            }
        }
    }

    @Volatile
    private var _displayMetrics: DisplayMetrics? = null

    /**
     * Double-checked read: the volatile field avoids locking once set, and the second check inside
     * the lock stops two threads from both fetching.
     */
    internal val displayMetrics: DisplayMetrics
        get() = _displayMetrics
                ?: synchronized(this) {
                    _displayMetrics
                            ?: AppContext.context.resources.displayMetrics.also {
                                _displayMetrics = it
                            }
                }

    private fun <K : Any, V : Any> lruCache(
            maxSize: Int,
            creator: (K) -> V? = { null }
    ): LruCache<K, V> {
        return object : LruCache<K, V>(maxSize) {
            override fun create(key: K): V? {
                return creator(key)
            }
        }
    }

    fun onConfigurationChanged() {
        synchronized(this) {
            _displayMetrics = null
        }
        colorRes.evictAll()
        dimenRes.evictAll()
    }

}

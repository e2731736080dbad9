/*
 * Builds the toy catalogue from a bundled JSON resource and overlays each toy's unlocked flag from
 * the user's key-value store, keyed by a prefix plus the toy id. getAll fills an in-memory list
 * once, and the lock filters load it on demand. lock and unlock write the flag and patch that list
 * in place. removeAll clears the flags and drops both caches so the next read rebuilds them.
 */
package com.velrenor.linkidea.data.part

import com.nordania.baseui.`protected`
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Toy
import com.velrenor.linkidea.domain.toJimu
import com.velrenor.linkidea.domain.toToyLockState
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.KV

class KVToyDataSource : ToyDataSource {

    private var useCache:MutableList<Toy>? = null//真正对外提供的数据
    private var toySrcListCache:MutableList<Toy>? = null//玩具的原始列表
    private val gson: Gson by lazy { Gson() }

    override suspend fun getAll(): List<Toy> {
        // After the first load, the list is served from the cache.
        useCache?.let { return it }
        val mmkv = KV.user()
        // checkNotNull is inline, so this lambda returns from getAll, and with no user store the
        // result is an empty list.
        checkNotNull(mmkv) { return emptyList() }
        `protected` {
            val toyjson = FileUtil.getFileString(R.raw.toys)
            val srcList = mutableListOf<Toy>()
            gson.fromJson(toyjson, JsonArray::class.java).forEach { element->
                val toy = element.asJsonObject.toJimu()
                srcList.add(toy)
            }
            this@KVToyDataSource.toySrcListCache = srcList
            val toys = mutableListOf<Toy>()
            this@KVToyDataSource.toySrcListCache!!.forEach {
                // A toy whose flag was never stored reads as locked.
                val hasUnlock = mmkv.getBoolean(ToyKeyPre+it.id, false)
                toys.add(Toy(it, hasUnlock))
            }
            this@KVToyDataSource.useCache = toys
        }

        return useCache!!
    }

    override suspend fun getAllUnlock(): List<Toy>? {
        if (useCache==null){
            getAll()
        }
        useCache?:return null
        val unlocktoys =  mutableListOf<Toy>()
        useCache!!.forEach {
            if (it.lockState.toBoolean()){
                unlocktoys.add(it)
            }
        }
        return unlocktoys
    }

    override suspend fun getAllLock():List<Toy>? {
        if (useCache==null){
            getAll()
        }
        useCache?:return null
        val locktoys = mutableListOf<Toy>()
        useCache!!.forEach {
            if (!it.lockState.toBoolean()){
                locktoys.add(it)
            }
        }
        return locktoys
    }

    override suspend fun unlock(toy: Toy) {
        val mmkv = KV.user()
        checkNotNull(mmkv) { return }
        toy.lockState = true.toToyLockState()
        mmkv.putBoolean(ToyKeyPre+toy.id, true)
        // The cached entry is found with indexOf, so the toy must equal one already in the loaded
        // cache.
        useCache!![useCache!!.indexOf(toy)].lockState = toy.lockState
    }

    override suspend fun lock(toy: Toy) {
        val mmkv = KV.user()
        checkNotNull(mmkv) { return }
        toy.lockState = false.toToyLockState()
        mmkv.putBoolean(ToyKeyPre+toy.id, false)
        useCache!![useCache!!.indexOf(toy)].lockState = toy.lockState
    }

    override suspend fun removeAll() {
        val mmkv = KV.user()
        checkNotNull(mmkv) {
            toySrcListCache = null
            useCache = null
            return
        }
        // getAll loads the list first if needed, so every catalogue id gets cleared.
        getAll().forEach {
            mmkv.removeValueForKey(ToyKeyPre+it.id)
        }
        // Dropped, so the next getAll reloads every toy, now locked.
        toySrcListCache = null
        useCache = null
    }

}

/**
 * Prefix for each toy's stored unlocked flag.
 */
private const val ToyKeyPre = "JMK_"

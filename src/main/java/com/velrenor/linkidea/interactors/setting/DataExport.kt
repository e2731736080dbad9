/*
 * Builds a Moshi adapter for a list of any element type, with the shared date adapter added before
 * the Kotlin reflection factory so it takes precedence for dates; every call builds a new Moshi
 * instance.
 */
package com.velrenor.linkidea.interactors.setting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrenor.linkidea.presenter.setting.DateJsonAdapter

object DataExport {
    inline fun <reified T> getJsonAdapter() : JsonAdapter<List<T>> {
        val moshi = Moshi.Builder()
            .add(DateJsonAdapter()) // 自定义统一日期转换
            .add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(Types.newParameterizedType(List::class.java, T::class.java))
    }
}

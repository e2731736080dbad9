package com.velrenor.linkidea.widget

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher

class DataProcess<I, O>(
    private val getData: (Context, Intent) -> I,
    private val map: SuspendMap<I, O>,
    private val putData: (Intent, O) -> Unit
    ) {

    val dispatcher: CoroutineDispatcher = map.processDispatcher

    suspend operator fun invoke (context: Context, intent: Intent): Intent{
        //获取数据
        val input = getData(context, intent)

        //处理数据
        val result = map(context, input)

        //传递数据
        return Intent().also {
            // The result goes into a fresh empty Intent, so no extras from the request carry over.
            putData(it, result)
        }
    }


}

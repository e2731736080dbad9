/*
 * Holds the open ObjectBox store in LiveData, so observers see it appear on init and clear on
 * release; oldStore separately opens the default-named database lazily.
 */
package com.velrenor.linkidea.data

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velrenor.linkidea.doInDebug
import com.velrenor.linkidea.domain.MyObjectBox
import com.velrenor.linkidea.util.AppContext
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import okhttp3.internal.closeQuietly

object ObjectBox {
    /**
     * Set through value, so init and release must run on the main thread.
     */
    val store: MutableLiveData<BoxStore> = MutableLiveData<BoxStore>()
    val oldStore: BoxStore by lazy { MyObjectBox.builder().androidContext(AppContext.context).build() }

    fun init(context: Context, dbName: String) {
        store.value = MyObjectBox.builder().androidContext(context).name(dbName).build()
        doInDebug {
            // The store was assigned just above, so value is non-null here.
            Log.i("ObjectBrowser", "Started: ${AndroidObjectBrowser(store.value!!).start(context)}")
        }
    }

    fun release() {
        // Closes the store before clearing it, so observers never receive a store that is still
        // open but unreachable.
        store.value?.closeQuietly()
        store.value = null
    }
}

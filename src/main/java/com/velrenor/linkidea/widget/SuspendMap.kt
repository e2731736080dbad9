/*
 * A suspending conversion from an input to an output, given a Context, along with a dispatcher to
 * run it on.
 */
package com.velrenor.linkidea.widget

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

interface SuspendMap<I, O> {
    val processDispatcher: CoroutineDispatcher
    suspend operator fun invoke(context: Context, input: I): O
}

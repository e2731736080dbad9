/*
 * Shared Gson instance with default settings and no custom adapters registered.
 */
package com.velrenor.linkidea.util

import com.google.gson.GsonBuilder

val gson = GsonBuilder()
    .create()

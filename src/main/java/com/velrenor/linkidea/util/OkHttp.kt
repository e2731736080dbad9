/*
 * Exposes a single shared instance of SimpleOkHttp with no added behavior.
 */
package com.velrenor.linkidea.util

object OkHttp : SimpleOkHttp() {

}

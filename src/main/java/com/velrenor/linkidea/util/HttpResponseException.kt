/*
 * Carries a status code and a message; getMessage reads "code msg", while getLocalizedMessage
 * gives msg alone.
 */
package com.velrenor.linkidea.util

/**
 * @property code Int
 * @property msg String
 */
class HttpResponseException(val code: Int, val msg: String, ) :
    Exception("$code $msg") {

    override fun getLocalizedMessage(): String? = msg

    override fun toString(): String {
        return "${this::class.java.name}: Code:$code,message:$msg"
    }
}

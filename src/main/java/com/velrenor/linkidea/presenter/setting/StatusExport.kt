/*
 * Plain export holder for a status's text, code, time and HTML.
 */
package com.velrenor.linkidea.presenter.setting

import java.util.Date

data class StatusExport(
    val content: String,
    val status: Int,
    val time: Date? = null,
    val htmlContent: String?
)

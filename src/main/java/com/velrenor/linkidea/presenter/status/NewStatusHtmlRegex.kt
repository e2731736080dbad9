/*
 * Each call builds a regex matching any opening or closing tag, e.g. <b> or </b>.
 */
package com.velrenor.linkidea.presenter.status

val NewStatusHtmlRegex = {
    """</?\w+[^>]*>""".toRegex()
}

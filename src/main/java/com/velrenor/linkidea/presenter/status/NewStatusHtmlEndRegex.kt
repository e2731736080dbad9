/*
 * Each call builds a regex matching closing tags such as </p>, plus <br> or <br/>.
 */
package com.velrenor.linkidea.presenter.status

val NewStatusHtmlEndRegex = {
    """(</\w+[^>]*>)|(<br\/?>)""".toRegex()
}

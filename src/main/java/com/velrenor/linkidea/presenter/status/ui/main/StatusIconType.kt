/*
 * Icon categories whose order sets the pager positions 0, 1 and 2.
 */
package com.velrenor.linkidea.presenter.status.ui.main

enum class StatusIconType {
    Default,Haha,Ultimate
}

package com.velrenor.linkidea.presenter.login

/**
 * Private to this file; the constants keep their declared order as ordinals.
 */
private enum class WechatState {
    none, start, waiting, back
}

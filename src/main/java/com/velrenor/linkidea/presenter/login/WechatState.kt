package com.velrenor.linkidea.presenter.login

/**
 * Internal to the module; the constants keep their declared order as ordinals.
 */
internal enum class WechatState {
    none, start, waiting, back
}

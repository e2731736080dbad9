/*
 * The three alignment choices that AlignPopup hands to Callback.
 */
package com.velrenor.linkidea.presenter.main.popup

enum class Align {
    Left, Center, Right
}

/*
 * Kinds of tap on a server message row, passed from the row's view holder to its click handler.
 */
package com.velrenor.linkidea.presenter.treehole

enum class ServerMessageClickType {
    xx,
    oo,
    expand
}

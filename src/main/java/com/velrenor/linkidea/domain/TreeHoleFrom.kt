/*
 * Where a tree-hole post came from: the system, another user, or me.
 */
package com.velrenor.linkidea.domain

enum class TreeHoleFrom {
    System, Other, Me
}

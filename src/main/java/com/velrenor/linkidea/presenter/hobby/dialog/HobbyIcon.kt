/*
 * One pickable icon: an id and the image location Glide loads.
 */
package com.velrenor.linkidea.presenter.hobby.dialog

data class HobbyIcon(
    val id: Int,
    val icon: String
)

/*
 * View-type ids that let the adapter tell avatar, user-avatar and add cells apart.
 */
package com.velrenor.linkidea.presenter.avatar

const val AVATAR_TYPE = 1
const val AVATAR_USER_TYPE = 2
const val ADD_TYPE = 3

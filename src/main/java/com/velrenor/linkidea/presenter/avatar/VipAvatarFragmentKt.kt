/*
 * Holds a private name constant that only code in this file can read.
 */
package com.velrenor.linkidea.presenter.avatar

private const val USER_AVATAR_NAME = "user_set_avatar"

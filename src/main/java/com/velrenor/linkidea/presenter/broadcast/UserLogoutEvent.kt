/*
 * Value object holding the User from before logout, exposed as old.
 */
package com.velrenor.linkidea.presenter.broadcast

import com.velrenor.linkidea.domain.User

data class UserLogoutEvent(val old: User)

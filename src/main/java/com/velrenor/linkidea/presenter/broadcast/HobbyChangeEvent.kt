/*
 * Carries a changed Hobby; data class equality compares that hobby.
 */
package com.velrenor.linkidea.presenter.broadcast

import com.velrenor.linkidea.domain.Hobby

data class HobbyChangeEvent(val hobby: Hobby)

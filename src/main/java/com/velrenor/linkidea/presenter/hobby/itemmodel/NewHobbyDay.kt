/*
 * One day or count option: its number, label and selection flag.
 */
package com.velrenor.linkidea.presenter.hobby.itemmodel

data class NewHobbyDay(val data: Int, val des: String,var isChecked:Boolean)

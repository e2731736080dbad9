/*
 * Holds one region's name pools for Gson, mapping the JSON keys male, female and surnames onto the
 * list fields.
 */
package com.velrenor.linkidea.framework.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocalUserName(
    @Expose
    val region: String,
    @Expose
    @SerializedName("male")
    val maleNames: List<String>,
    @Expose
    @SerializedName("female")
    val femaleNames: List<String>,
    @Expose
    @SerializedName("surnames")
    val surNames: List<String>
)

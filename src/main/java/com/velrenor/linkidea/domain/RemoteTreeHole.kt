/*
 * Post record read by Gson, implementing IRemoteTreeHole. Gson converts createtime with
 * GsonDateAdapter, and username is the only mutable field.
 */
package com.velrenor.linkidea.domain

import com.google.gson.annotations.JsonAdapter
import com.velrenor.linkidea.util.GsonDateAdapter

import java.util.Date

data class RemoteTreeHole(
    override var username: String?,
    override val title: String?,
    override val postid: String,
    override val userid: String,
    override val content: String,
    @JsonAdapter(GsonDateAdapter::class) override val createtime: Date
) :IRemoteTreeHole

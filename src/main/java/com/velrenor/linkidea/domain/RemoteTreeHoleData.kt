/*
 * Wraps a post with its oo and xx counts, whether each is set, and an optional hot value, all
 * mapped by Gson. The integer is_xx and is_oo fields become booleans through BooleanIntAdapter.
 * Every IRemoteTreeHole property reads from the wrapped post.
 */
package com.velrenor.linkidea.domain

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.velrenor.linkidea.util.BooleanIntAdapter

import java.util.Date

data class RemoteTreeHoleData(
    val post: RemoteTreeHole,
    @SerializedName("oo_count") var oo:Int,
    @SerializedName("xx_count") var xx:Int,
    @JsonAdapter(
        value = BooleanIntAdapter::class
    ) @SerializedName("is_xx") var isXx:Boolean,
    @JsonAdapter(value = BooleanIntAdapter::class)@SerializedName("is_oo") var isOo:Boolean,
    var hot:Int? = null
):IRemoteTreeHole {
    /**
     * The setter writes to the wrapped post, so the new name also shows through post.
     */
    override var username: String?
        get() = post.username
        set(value){ post.username = value }
    override val title: String?
        get() = post.title
    override val postid: String
        get() = post.postid
    override val userid: String
        get() = post.userid
    override val content: String
        get() = post.content
    override val createtime: Date
        get() = post.createtime
}

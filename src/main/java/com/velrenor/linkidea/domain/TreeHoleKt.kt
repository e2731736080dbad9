/*
 * Builds TreeHole objects and parses remote post types from JSON with the shared gson. Server JSON
 * goes through toRemoteTreeHoleData and then toTreeHole, which keeps the remote record attached to
 * the result.
 */
package com.velrenor.linkidea.domain

import com.google.gson.JsonObject
import com.velrenor.linkidea.util.gson

import java.util.Date

fun newTreeHole(content: String, showContent: String = content): TreeHole {
    // expand is true only when the display text differs from the full text.
    return TreeHole(content = content, showContent = showContent, expand = content != showContent)
}

val defaultRemoteTreeHoleData = RemoteTreeHoleData(RemoteTreeHole(null, null, "", "", "", Date()), 0, 0, false, false)

fun JsonObject.toRemoteTreeHoleData(): RemoteTreeHoleData {
    val result = gson.fromJson(this, RemoteTreeHoleData::class.java)
    // username is read from the nested user.name field and stays null when the user key is
    // missing.
    result.post.username = this["user"]?.asJsonObject?.get("name")?.asString
    return result
}

fun RemoteTreeHoleData.toTreeHole(): TreeHole {
    return TreeHole(content = this.content).apply {
        // Long content is shortened for display
        if (this.content.length > 120) {
            // The range 0..116 keeps 117 characters, so with the dots the display text is 120
            // long; a 200-character post shows 117 characters plus "...".
            this.showContent = "${this.content.substring(0..116)}..."
            this.expand = true
            this.diaryData = DiaryData(this@toTreeHole.title, this@toTreeHole.username)
        }
        from = TreeHoleFrom.Other
        fromId = this@toTreeHole.userid
        postid = this@toTreeHole.postid
        createTime = this@toTreeHole.createtime
        this.remoteData = this@toTreeHole
    }
}

fun JsonObject.toRemoteTreeHole(): RemoteTreeHole {
    return gson.fromJson(this, RemoteTreeHole::class.java)
}

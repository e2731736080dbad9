/*
 * Fetches and uploads avatars through server requests, each wrapped in getResult: getAll reads the
 * "lists" array from the success payload, and upload posts the file as multipart field "pic".
 */
package com.velrenor.linkidea.framework

import com.nordania.baseui.getResult
import com.google.gson.reflect.TypeToken
import com.velrenor.linkidea.data.user.UserAvatarSource
import com.velrenor.linkidea.domain.Avatar
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.SimpleOkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.gson
import com.velrenor.linkidea.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

class ServerUserAvatarSource : UserAvatarSource {

    private val avatarListPath = "/avatar/lists"

    override suspend fun getAll(): Result<List<Avatar>> = getResult {
        val json = OkHttp.post(avatarListPath).toJson()
        // A parameterized List<Avatar> type tells Gson to build Avatar elements, not generic maps.
        gson.fromJson(
            json.getDataIfSuccess().getAsJsonArray("lists"),
            TypeToken.getParameterized(List::class.java, Avatar::class.java).type
        )
    }

    override suspend fun upload(file: File) = getResult {
        // The server only answers with a status; any failure surfaces through getDataIfSuccess
        OkHttp.post("/avatar/upload", fileParams = listOf(SimpleOkHttp.FileForm("pic", file, "image/jpg".toMediaType()))).toJson().getDataIfSuccess()
        // The response data is discarded, so a successful upload yields Unit.
        Unit
    }

}

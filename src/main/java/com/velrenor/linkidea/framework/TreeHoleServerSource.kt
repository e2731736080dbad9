/*
 * Sends tree-hole requests to the server through OkHttp and implements TreeHoleRemoteSource. Each
 * method posts a few parameters to one fixed path, parses the reply with toJson, takes the payload
 * through getDataIfSuccess and maps it to domain objects. getResult wraps all of this into a
 * Result. The two listing methods build a PaginationList from the reply's posts array and remain
 * field. The class keeps no state besides its path constants.
 */
package com.velrenor.linkidea.framework

import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.treehole.TreeHoleRemoteSource
import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.domain.RemoteTreeHoleData
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.toRemoteTreeHole
import com.velrenor.linkidea.domain.toRemoteTreeHoleData
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toJson

class TreeHoleServerSource : TreeHoleRemoteSource {

    private val postPath: String = "/post/publish"

    private val listPath: String = "/post/timeline"

    private val hotPath: String = "/post/hot"

    private val xxPath: String = "/post/xx"

    private val ooPath: String = "/post/oo"

    /**
     * Only the content and fromType of the TreeHole are sent, and the reply payload is mapped to a
     * RemoteTreeHole.
     */
    override suspend fun post(treeHole: TreeHole): Result<RemoteTreeHole> = getResult {
        OkHttp.post(
            postPath,
            params = mapOf(
                "content" to treeHole.content,
                "type" to treeHole.fromType
            )
        ).toJson().getDataIfSuccess().toRemoteTreeHole()
    }

    override suspend fun list(offset: Int, count: Int): Result<PaginationList<RemoteTreeHoleData>> =
        getResult {
            // The offset argument is sent under the "page" key.
            val json = OkHttp.post(
                listPath,
                params = mapOf(
                    "page" to offset,
                    "count" to count
                )
            ).toJson()
            val data = json.getDataIfSuccess()
            // The posts are collected into an ArrayList so that the list can be reversed in place
            // below.
            val list = data["posts"].asJsonArray.mapTo(ArrayList()) {
                it.asJsonObject.toRemoteTreeHoleData()
            }
            // Reverses the server's order, so the last post in the reply comes first in the
            // returned list.
            list.reverse()
            // The count is the size of this batch, and the offset is passed back unchanged as the
            // position.
            PaginationList(list, list.size, offset, data["remain"].asInt)
        }

    override suspend fun hot(page: Int, count: Int): Result<PaginationList<RemoteTreeHoleData>> =
        getResult {
            val json = OkHttp.post(
                hotPath,
                params = mapOf(
                    "page" to page,
                    "count" to count
                )
            ).toJson()
            val data = json.getDataIfSuccess()
            val list = data["posts"].asJsonArray.mapIndexed { i, it ->
                val treeHole = it.asJsonObject.toRemoteTreeHoleData()
                // On the first page, the top three entries are ranked as hot
                if (page == 1 && i in 0..2) {
                    // The rank is the zero-based index, so the first post gets 0 and the third
                    // gets 2. Index 3 and every item on a later page keep their default hot value.
                    treeHole.hot = i
                }
                treeHole
            }
            PaginationList(list, list.size, page, data["remain"].asInt)
        }

    override suspend fun xx(treeHole: RemoteTreeHoleData): Result<Int> =
        getResult {
            val json = OkHttp.post(
                xxPath,
                params = mapOf("postid" to treeHole.postid)
            ).toJson()
            val data = json.getDataIfSuccess()
            // Only the count field of the reply is returned, and the passed-in post object is not
            // changed here.
            data["count"].asInt
        }

    override suspend fun oo(treeHole: RemoteTreeHoleData): Result<Int> =
        getResult {
            val json = OkHttp.post(
                ooPath,
                params = mapOf("postid" to treeHole.postid)
            ).toJson()
            val data = json.getDataIfSuccess()
            // Same request and reply shape as xx, but sent to ooPath.
            data["count"].asInt
        }


}

/*
 * Builds a random display name from a bundled JSON resource that holds groups of surnames, male
 * names and female names. Each call reads and parses the whole resource again, then picks a group,
 * a surname, a sex and a given name.
 */
package com.velrenor.linkidea.framework

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrenor.linkidea.R
import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.framework.model.LocalUserName
import com.velrenor.linkidea.util.FileUtil
import kotlin.random.Random

class LocalDataSource: UserDataSource {
    private val gson by lazy {
        Gson()
    }
    override suspend fun randomUserName(): String {
        // Any failure falls back to the fixed anonymous name, such as an unreadable resource,
        // malformed JSON or an empty list, since Random.nextInt(0) throws.
        return try {
            //解析中文姓名json
            val fileString = FileUtil.getFileString(R.raw.names)
            // The TypeToken keeps the generic List<LocalUserName> type, so Gson builds typed
            // elements rather than generic maps.
            val type = TypeToken.getParameterized(
                List::class.java,
                LocalUserName::class.java)
            val localUserNames: List<LocalUserName> = gson.fromJson(
                fileString,
                type.type
            )
            //先随机取一组姓名
            val localUserName = localUserNames[Random.nextInt(localUserNames.size)]
            //随机取姓
            val surnameIndex = Random.nextInt(localUserName.surNames.size)
            //再随机取男[0] or 女[1]
            val sexIndex = Random.nextInt(2)
            //随机名
            val name = if (sexIndex == 0) {
                // With surname index 2 and male index 5, the result is surNames[2] followed by a
                // space and maleNames[5].
                localUserName.maleNames[Random.nextInt(localUserName.maleNames.size)]
            } else {
                localUserName.femaleNames[Random.nextInt(localUserName.femaleNames.size)]
            }

            "${localUserName.surNames[surnameIndex]} $name"
        } catch (e: Exception) {
            "匿名"
        }
    }
}

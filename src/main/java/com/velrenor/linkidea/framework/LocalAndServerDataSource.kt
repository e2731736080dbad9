/*
 * Keeps the signed-in user in a LiveData cache backed by a per-user KV store, and talks to the
 * account server through OkHttp for login, verification codes, profile changes and sign-out.
 * currentUser fills the cache from KV on first read, and saveUser merges changes into the cache
 * and writes the merged JSON back. Login paths go through processLoginData, which sets the OkHttp
 * session and invents a name when the server sends none. Logout and account removal clear the
 * cookie, the stored data and the cache, then post UserLogoutEvent.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.MutableLiveData

import com.nordania.baseui.getResult
import com.nordania.baseui.protectedGet
import com.nordania.baseui.suspendProtected
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import com.velrenor.linkidea.R
import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.domain.Gender
import com.velrenor.linkidea.domain.LoginResult
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.domain.toUser
import com.velrenor.linkidea.domain.toVip
import com.velrenor.linkidea.framework.model.LocalUserName
import com.velrenor.linkidea.presenter.broadcast.UserLogoutEvent
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toCookieHeader
import com.velrenor.linkidea.util.toJson

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus

/**
 * 提供远程请求获取用户信息，并且本地缓存
 *
 * 用户退出登录时，也会清除存储的远程请求key
 */
class LocalAndServerDataSource : UserDataSource {

  /**
   * Single in-memory copy of the current user; public getters hand out clones so callers cannot
   * mutate it without saveUser.
   */
  private val currentUserLiveData = MutableLiveData<User>()

  override fun globalCurrentUserLiveData() = currentUserLiveData

  override suspend fun currentUser(): User? = currentUserLiveData.value?.clone()
    ?: protectedGet {
      // Runs only when the cache is empty; a missing KV store or missing key leaves the value null
      // and the method returns null.
      currentUserLiveData.value = gson.fromJson(
        KV.user()?.getString(USER_INFO_KEY, null),
        JsonObject::class.java
      )
        ?.let {
          it.toUser(gson).also { user ->
            OkHttp.setSession(user.sessionid!!)
            if (user.name.isNullOrEmpty()) {
              // The invented name is set only in memory here; nothing in this path writes it back
              // to KV.
              randomUserInfo(user)
            }
          }
        }
      currentUserLiveData.value?.clone()
    }

  override suspend fun saveUser(user: User) {
    // The first save stores a clone, so later changes to the caller's object do not leak into the
    // cache.
    if (currentUserLiveData.value == null) {
      currentUserLiveData.value = user.clone()
    } else {
      val cUser = currentUserLiveData.value!!
      // Later saves merge into the cached instance, and reassigning the value notifies observers
      // even though the object is the same.
      cUser.cover(user)
      currentUserLiveData.value = cUser
    }

    KV.user()?.run {
      trim()
      // Persists the merged cached user, not the argument, so fields the argument left out stay
      // stored.
      putString(USER_INFO_KEY, currentUserLiveData.value!!.toJson(gson).toString())
      sync()
    }
  }

  override suspend fun changeUserData(
    user: User
  ): Result<Unit> = getResult {
    OkHttp.post(
      bindUserPath,
      params = user.toMap(),
    ).toJson()
      .getDataIfSuccess()
    // Runs after the request, so an exception from the post or getDataIfSuccess skips the local
    // save.
    saveUser(user)
  }

  override suspend fun refreshUser(): Result<User> = getResult {
    val data = OkHttp.post(
      userInfoPath,
      params = mapOf()
    ).toJson().getDataIfSuccess()

    val user = data.getAsJsonObject("user").toUser(gson)
      .also {
        it.vip = data.getAsJsonObject("vip").toVip()
        // Copies the session from the cached user so the record saved next still carries it.
        it.sessionid = currentUserLiveData.value?.sessionid
        saveUser(it)
      }
    user
  }

  override suspend fun uploadPushToken(userid: String, token: String): Result<Unit> =
    getResult {
      OkHttp.post(
        pushTokenPath,
        params = mapOf("userid" to userid, "uToken" to token),
      ).toJson()
        .getDataIfSuccess()
      Unit
    }

  override suspend fun bindPhone(
    phone: String,
    countryCode: String,
    vcode: String
  ): Result<LoginResult> = login(phone, countryCode, vcode)

  override suspend fun getVCode(phone: String, countryCode: String, type: VCodeType): Result<Unit> =
    getResult {
      OkHttp.post(
        getVCodePath,
        params = mutableMapOf("country" to countryCode, "phone" to phone).also {
          // The type parameter is sent only when the code type has one.
          type.type?.let { t ->
            it["type"] = t
          }
        },
      ).toJson().getDataIfSuccess()
      Unit
    }

  override suspend fun verifyCode(
    phone: String,
    countryCode: String,
    vcode: String,
    type: VCodeType,
  ): Result<Unit> =
    getResult {
      OkHttp.post(
        verifyVCodePath, params =
          mapOf("country" to countryCode, "phone" to phone, "code" to vcode, "type" to type.type!!)
      ).toJson().getDataIfSuccess()
      Unit
    }

  override suspend fun login(
    phone: String, countryCode: String, vcode: String,
  ): Result<LoginResult> = getResult {
    val data = OkHttp.post(
      verifyVCodePath, params =
        mapOf("country" to countryCode, "phone" to phone, "code" to vcode)
    ).toJson().getDataIfSuccess()

    processLoginData(data)
  }

  override suspend fun loginByWechat(code: String): Result<LoginResult> = getResult {
    val data = OkHttp.post(
      wechatPath, params =
        mapOf("code" to code)
    ).toJson().getDataIfSuccess()
    processLoginData(data)
  }

  private fun processLoginData(data: JsonObject): LoginResult {
    val user = data["user"].asJsonObject.toUser()
    // 需要随机生成一下用户信息
    if (user.name.isNullOrEmpty()) {
      randomUserInfo(user)
    }
    // The session from the login response replaces any earlier one before it is handed to OkHttp.
    user.sessionid = data["sessionid"].asString
    // 更新本地保存的sessionid信息
    OkHttp.setSession(user.sessionid!!)
    // A missing or JSON-null journal_url becomes an empty string.
    return LoginResult(user, data["journal_url"]?.takeIf { !it.isJsonNull }?.asString ?: "")
  }

  override suspend fun logout(user: User): Result<Unit> = getResult {
    // 注销后也要将cookie移除
    OkHttp.removeCookie()
    // Server failures are wrapped here, so local sign-out still happens.
    suspendProtected {
      OkHttp.post(logoutPath, header = user.sessionid?.toCookieHeader())
    }
    KV.removeCurrentUserKV()
    currentUserLiveData.value = null
    EventBus.getDefault().post(UserLogoutEvent(user))
  }

  override suspend fun removeUserData(user: User): Result<Unit> = getResult {
    // 注销后也要将cookie移除
    OkHttp.removeCookie()
    suspendProtected {
      OkHttp.post(logoffPath, header = user.sessionid?.toCookieHeader())
    }
    // Account removal also wipes this user's own KV store by userid, then drops the current-user
    // store as logout does.
    KV.getById(user.userid)?.clearAll()
    KV.removeCurrentUserKV()
    currentUserLiveData.value = null
    EventBus.getDefault().post(UserLogoutEvent(user))
  }

  companion object {
    private const val USER_INFO_KEY = "User_Info_Key"

    internal const val getVCodePath = "/captcha/send"
    private const val verifyVCodePath = "/captcha/verify"
    internal const val logoutPath = "/account/logout"
    internal const val logoffPath = "/account/logoff"
    private const val bindUserPath = "/phone/bind"
    private const val userInfoPath = "/user/info"
    private const val pushTokenPath = "/app/start"
    private const val wechatPath = "weixin/login"
  }

  /**
   * Created on first use and shared by all JSON conversions in this class.
   */
  private val gson by lazy { Gson() }

  /**
   * 生成随机用户姓名
   */
  private fun randomUserInfo(user: User) {
    try {
      // Any failure here, including an empty list where nextInt(0) throws, falls to the catch
      // block.
      val names = FileUtil.getFileString(R.raw.names)

      gson.fromJson<List<LocalUserName>>(
        names, TypeToken.getParameterized(
          MutableList::class.java,
          LocalUserName::class.java
        ).type
      ).also { list ->
        list[Random.nextInt(list.size)].run {
          surNames.run {
            val index = Random.nextInt(size)
            // Chooses male or female with equal odds; with surNames of size 3, index is 0, 1 or 2,
            // and a first name from the matching list follows a space.
            if (Random.nextInt(2) == 0) {// 生成男性
              user.name = this[index] + " " + maleNames[Random.nextInt(maleNames.size)]
              user.sex = Gender.MALE
            } else {
              user.name = this[index] + " " + femaleNames[Random.nextInt(femaleNames.size)]
              user.sex = Gender.FEMALE
            }
          }
        }
      }
    } catch (e: Exception) {
      CrashReport.postCatchedException(e)
      // The fallback sets only the name and leaves sex as it was.
      user.name = "匿名"
    }
  }
}

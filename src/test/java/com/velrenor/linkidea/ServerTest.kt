/*
 * Checks the user-info call against the test server. With a session it returns the logged-in
 * user's id and phone, with no VIP. Once the cookie is removed, it fails with an
 * HttpResponseException that carries a message.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.util.HttpResponseException
import com.velrenor.linkidea.util.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerTest : AppTest() {

    @Test
    fun userInfoIsTheSessionsUser() = runBlocking {
        val id = login("13800000002")
        val user = koin<RefreshUserInfoUseCase>()().getOrThrow()
        assertEquals(id, user.userid)
        assertEquals("13800000002", user.phone)
        assertFalse(user.isVip())
    }

    @Test
    fun withoutASessionTheServerRefuses() = runBlocking {
        login("13800000003")
        // Dropping the cookie leaves the next call without the login's session.
        OkHttp.removeCookie()
        val error = koin<RefreshUserInfoUseCase>()().exceptionOrNull()
        assertTrue(error is HttpResponseException && error.msg.isNotEmpty())
    }
}

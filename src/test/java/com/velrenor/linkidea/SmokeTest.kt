package com.velrenor.linkidea

import com.velrenor.linkidea.presenter.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Test

class SmokeTest : AppTest() {
    @Test
    fun loggedInUserOpensMain() {
        login()
        val main = start<MainActivity>().get()
        assertNotNull(main)
    }
}

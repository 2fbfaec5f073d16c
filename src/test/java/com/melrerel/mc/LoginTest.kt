/*
 * Logs in through Backend and checks that home is MainActivity, printing the texts it shows for
 * reference.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun loginOpensHome() {
        val home = backend.login()
        println("Home: " + Host.texts(home.window.decorView))
        assertTrue(home is MainActivity)
    }
}

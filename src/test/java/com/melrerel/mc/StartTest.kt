/*
 * Starts the app from the launcher under Robolectric and checks its first screen. The dispatch
 * activity must hand over to login. Login's confirm button unlocks only with a password and an
 * eleven-digit phone, and its forgotten-password link answers with a toast.
 */
package com.melrerel.mc

import android.widget.Button
import android.widget.EditText
import com.melrerel.mc.ui.activities.DispatchActivity
import com.melrerel.mc.ui.activities.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The start: App, then the launcher, as Android starts them (the README's start command runs this). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshStartLeadsToLoginWhichChecksThePhone() {
        // setup() takes the activity through create, start and resume, so the screen it opens is
        // already started when Host.next reads it.
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java).setup().get()
        val login = Host.next(dispatch)
        // Prints the first screen's texts, so a failing run shows what actually appeared.
        println("First screen: ${login.javaClass.simpleName}\n" + Host.texts(login.window.decorView).joinToString("\n") { "  $it" })
        assertTrue(login is LoginActivity)
        val confirm = login.findViewById<Button>(R.id.confirmBtn)
        login.findViewById<EditText>(R.id.passET).setText("secret1")
        assertFalse("no phone, no login", confirm.isEnabled)
        login.findViewById<EditText>(R.id.phoneET).setText("1380000000")
        // Ten digits keep confirm disabled; the eleven typed next enable it.
        assertFalse("a phone has 11 digits", confirm.isEnabled)
        login.findViewById<EditText>(R.id.phoneET).setText("13800000002")
        assertTrue(confirm.isEnabled)
        // The link answers with a toast instead of opening a screen.
        tapLabel(login, "忘记密码")
        assertEquals("请联系管理员修改重置", ShadowToast.getTextOfLatestToast())
    }
}

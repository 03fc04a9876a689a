/*
 * Runs MainActivity under Robolectric against a GatewayStandIn and checks bottom-bar paging, the
 * update dialog, its download and install, dismissal, the no-update cases and two content lambdas.
 * Each launch first writes the "fleet_config" preferences and then waits until the update check
 * has finished. Only after that does a test assert on the screen. The scenario field holds the
 * current launch so that tearDown can close it before the gateway.
 */
package com.inetconnector.compumesh.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GatewayStandIn
import java.io.File
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for each test, so each test gets its own gateway that tearDown
     * closes.
     */
    private val gateway = GatewayStandIn()
    /**
     * Stays null if a test fails before launching, which is why tearDown uses a safe call.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        gateway.close()
    }

    private fun start(gatewayUrl: String = gateway.url): MainActivity {
        // commit writes synchronously, so the values are in place before ActivityScenario.launch
        // creates the activity.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
            .edit().putString("gateway_url", gatewayUrl).putString("node_url", "http://127.0.0.1:1").putString("discovery_address", "127.0.0.1").commit()
        var activity: MainActivity? = null
        // onActivity runs the block on the main thread, which is how the launched instance is
        // captured for later assertions.
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // Without this wait, the assertions could run while the update result, dialog or none, is
        // still pending.
        await { !activity!!.isCheckingForUpdate.value }
        compose.waitForIdle()
        return activity!!
    }

    private fun await(condition: () -> Boolean) {
        idleMainLooperUntil(condition)
    }

    @Test
    fun bottomItemMovesPagerToItsPage() {
        start()
        // Chat is the page the activity opens on.
        compose.onNodeWithText("Chat").assertIsSelected()
        // The list ends on Chat, so the loop also checks moving back to the starting page after
        // visiting the others.
        for (label in listOf("Einstellungen", "Node", "Mesh", "Chat")) {
            compose.onNodeWithText(label).performClick()
            compose.waitForIdle()
            compose.onNodeWithText(label).assertIsSelected()
        }
    }

    @Test
    fun newerVersionShowsDialogAndInstallsTheApk() {
        // sameVersionOrGatewayDownShowsNoDialog expects 1.0.0 to match the app's version, so 1.2.0
        // counts as newer and the dialog must appear.
        gateway.latestVersion = "1.2.0"
        gateway.apkBytes = "apk-bytes".toByteArray()
        val activity = start()
        compose.onNodeWithText("Version 1.2.0").assertExists()
        compose.onNodeWithText("Aktualisieren").performClick()
        // Both conditions are needed: the download must be done and the install intent must have
        // been started before the intent is read.
        await { !activity.installing.value && shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The expected install intent carries a content URI for the APK rather than a file path.
        assertEquals("content", intent.data!!.scheme)
        // The bytes served by the gateway must land unchanged in update.apk under the cache
        // directory.
        assertEquals("apk-bytes", File(activity.cacheDir, "update.apk").readText())
    }

    @Test
    fun laterClosesTheDialog() {
        gateway.latestVersion = "2.0"
        val activity = start()
        compose.onNodeWithText("Später").performClick()
        compose.waitForIdle()
        // Dismissing clears the pending update, which is what removes the dialog.
        assertNull(activity.pendingUpdate.value)
        compose.onNodeWithText("Version 2.0").assertDoesNotExist()
    }

    @Test
    fun sameVersionOrGatewayDownShowsNoDialog() {
        gateway.latestVersion = "1.0.0"
        assertNull(start().updateInfo.value)
        // The first launch is closed by hand because start overwrites the scenario field, and
        // tearDown only closes the last one.
        scenario!!.close()
        // The test names this gateway down; the update check has to fail quietly without leaving
        // the check flag set.
        val down = start("http://127.0.0.1:1")
        assertNull(down.updateInfo.value)
        assertFalse(down.isCheckingForUpdate.value)
        compose.onNodeWithText("Aktualisieren").assertDoesNotExist()
    }

    @Test
    fun restartLambdasRecomposeTheirScreens() {
        start()
        scenario!!.onActivity {
            it.setContent { (app.ui.ScreenContentLambda("127.0.0.7", 0) as (Composer, Int) -> Any)(currentComposer, 0) }
        }
        compose.onNodeWithText("http://127.0.0.7").assertExists()
        scenario!!.onActivity {
            it.setContent { (app.ui.SecondaryContentLambda(2, 0) as (Composer, Int) -> Any)(currentComposer, 0) }
        }
        compose.onNodeWithText("Einstellungen").assertExists()
    }
}

/*
 * Drives the settings page and the QR scanner of MainActivity and checks what ends up in
 * FleetConfigStore. It covers a relaunch, clipboard paste, pairing links, plain keys, camera
 * permission, manual entry and enrollment tokens. openSettings grants or withholds the camera
 * permission and seeds the gateway only on a test's first launch. After that, later launches see
 * only what the app itself saved. openScanner builds on it, and CameraStandIn feeds QR text or raw
 * frames to the open scanner.
 */
package com.inetconnector.compumesh.ui

import android.Manifest
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.inetconnector.compumesh.FleetConfig
import com.inetconnector.compumesh.FleetConfigStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CameraStandIn
import standin.GatewayStandIn
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val gateway = GatewayStandIn()
    /**
     * The application context, shared by the permission grants, the preferences and the clipboard.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        gateway.close()
    }

    private fun openSettings(camera: Boolean = true) {
        // Without this grant the scanner shows its permission prompt instead of the camera view.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Seeding only when no scenario exists yet lets a relaunch in the same test show the
        // values the app saved, not the seed.
        if (scenario == null) {
            app.getSharedPreferences("fleet_config", Context.MODE_PRIVATE).edit().putString("gateway_url", gateway.url).putString("discovery_address", "127.0.0.1").commit()
        }
        // The caller closes any earlier scenario first; this assignment replaces it.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Einstellungen").performClick()
        compose.waitForIdle()
    }

    private fun openScanner(camera: Boolean = true) {
        openSettings(camera)
        compose.onNodeWithText("📷 QR-Code scannen & koppeln").performClick()
        compose.waitForIdle()
    }

    private fun await(condition: () -> Boolean) {
        idleMainLooperUntil(condition)
        compose.waitForIdle()
    }

    @Test
    fun savedKeyGatewayAndDirectTrafficSurviveANewActivity() {
        GatewayStandIn().use { other ->
            openSettings()
            compose.onNodeWithText("Owner Key / Flotten-Secret (Optional für Cloud)").performTextReplacement("owner_saved")
            // The scrollable container is the node with a vertical scroll range; scrolling brings
            // the direct-traffic switch into view so it can be clicked.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                .performScrollToNode(hasText("Nur Direkt-Traffic"))
            // A second gateway makes the saved URL differ from the seeded one, so the check below
            // proves the edit was stored.
            compose.onNodeWithText("Control-Plane Gateway / Inferenz-Endpunkt").performTextReplacement(other.url)
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText("Gateway speichern").performClick()
            scenario!!.close()
            openSettings()
            // The toggled switch shows up as the third field, true; key and gateway are the values
            // typed before the relaunch.
            assertEquals(FleetConfig("owner_saved", other.url, true), FleetConfigStore.snapshot())
            compose.onNodeWithText("GEKOPPELT").assertExists()
            compose.onNodeWithText("owner_saved").assertExists()
        }
    }

    @Test
    fun pasteFillsTheKeyFieldAndABlankClipboardDoesNot() {
        openSettings()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The surrounding spaces and newline are expected to be trimmed, leaving inet-pasted in
        // the field.
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "  inet-pasted \n"))
        compose.onNodeWithContentDescription("Paste").performClick()
        compose.onNodeWithText("inet-pasted").assertExists()
        assertEquals("Text aus Zwischenablage eingefügt!", ShadowToast.getTextOfLatestToast())
        // Resetting makes the count below cover only the second paste.
        ShadowToast.reset()
        // A whitespace-only clip must leave the field as it was and show no toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "   "))
        compose.onNodeWithContentDescription("Paste").performClick()
        compose.onNodeWithText("inet-pasted").assertExists()
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun scannerDecodesAPairingLinkAndStoresItsKeyAndGateway() {
        GatewayStandIn().use { other ->
            openScanner()
            // The link carries both key and gateway; both are stored and the third field stays
            // false.
            assertTrue(CameraStandIn.showQr("computemesh://pair?key=owner_qr&gateway=${other.url}"))
            // Pairing finishes off the main thread, so the test waits for a non-empty key.
            await { FleetConfigStore.snapshot().ownerKey.isNotEmpty() }
            assertEquals(FleetConfig("owner_qr", other.url, false), FleetConfigStore.snapshot())
            compose.onNodeWithText("GEKOPPELT").assertExists()
            // After pairing, a one-byte 1x1 frame is expected to return false.
            assertFalse(CameraStandIn.show(ByteArray(1), 1, 1))
        }
    }

    @Test
    fun aPlainKeyIsStoredAsIsWithTheCurrentGateway() {
        openScanner()
        // Text that is not a pairing link is stored as the key unchanged, with the seeded gateway.
        CameraStandIn.showQr("inet-plain")
        await { FleetConfigStore.snapshot().ownerKey.isNotEmpty() }
        assertEquals(FleetConfig("inet-plain", gateway.url, false), FleetConfigStore.snapshot())
    }

    @Test
    fun permissionPromptShowsWithoutTheCameraAndTheScannerOnceGranted() {
        openScanner(camera = false)
        compose.onNodeWithText("Kamera-Zugriff benötigt").assertExists()
        compose.onNodeWithText("QR-Code aus dem PC Cockpit in den Rahmen halten").assertDoesNotExist()
        // Granting before the click means the check after the permission request sees the camera
        // as allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText("Berechtigung anfordern").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("QR-Code aus dem PC Cockpit in den Rahmen halten").assertExists()
        compose.onNodeWithText("Kamera-Zugriff benötigt").assertDoesNotExist()
    }

    @Test
    fun manualEntryResolvesALinkAgainstTheGatewayAndIgnoresBlankInput() {
        openScanner(camera = false)
        compose.onNodeWithText("Oder Key manuell eingeben / einfügen").performClick()
        // Pairing with an empty field must keep the dialog open and store no key.
        compose.onNodeWithText("Koppeln").performClick()
        compose.onNodeWithText("Flotten-Key / Link eingeben").assertExists()
        assertEquals("", FleetConfigStore.snapshot().ownerKey)
        // Requiring a dialog ancestor picks the dialog's text field rather than the fields on the
        // settings page below it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("computemesh://pair?key=owner_manual")
        compose.onNodeWithText("Koppeln").performClick()
        await { FleetConfigStore.snapshot().ownerKey.isNotEmpty() }
        // The link has no gateway, so the currently configured gateway is kept.
        assertEquals(FleetConfig("owner_manual", gateway.url, false), FleetConfigStore.snapshot())
        compose.onNodeWithText("Flotten-Key / Link eingeben").assertDoesNotExist()
        compose.onNodeWithText("Kamera-Zugriff benötigt").assertDoesNotExist()
    }

    @Test
    fun anEnrollmentTokenBecomesAnOwnerKeyOnceAndASpentTokenShowsTheFailure() {
        // Maps the enrollment token to the owner key that the gateway hands out for it.
        gateway.enrollments["cmenroll_t1"] = "owner_enrolled"
        openScanner()
        CameraStandIn.showQr("cmenroll_t1")
        await { FleetConfigStore.snapshot().ownerKey.isNotEmpty() }
        assertEquals(FleetConfig("owner_enrolled", gateway.url, false), FleetConfigStore.snapshot())
        compose.onNodeWithText("📷 QR-Code scannen & koppeln").performClick()
        compose.waitForIdle()
        // The same token is sent a second time; the gateway is expected to refuse it with HTTP
        // 409.
        CameraStandIn.showQr("cmenroll_t1")
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Kopplung fehlgeschlagen (HTTP 409)", ShadowToast.getTextOfLatestToast())
        // A failed enrollment must leave the earlier key in place.
        assertEquals("owner_enrolled", FleetConfigStore.snapshot().ownerKey)
    }
}

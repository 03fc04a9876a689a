package com.inetconnector.compumesh.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.state.UiState
import app.scan.ui.ScreenActionHandler
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import com.inetconnector.compumesh.service.MeshNodeService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.GatewayStandIn
import standin.InferenceNodeStandIn
import standin.LanNodeStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.net.DatagramSocket
import testing.idleMainLooperUntil

/**
 * Opens the mesh page against a gateway and a LAN node, then checks several things. These are how
 * peers from LAN discovery and the fleet list are merged, the dashboard intent, connecting and
 * disconnecting, and the node service toggle with its discovery answers. It also checks a failed
 * toggle and the token-earnings card. openMeshPage writes the preferences, switches to the Mesh
 * tab and waits through the scan that the tab starts. Shared state lives in the preferences, the
 * activity's state values and MeshNodeService's static counters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MeshPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The fleet key equals the owner_key that openMeshPage stores.
     */
    private val gateway = GatewayStandIn().apply { fleetKey = "owner_1" }
    /**
     * The LAN node uses the same id rig-1 as a fleet node in the first test, so that test can
     * check that one peer results from both sources.
     */
    private val lanNode = LanNodeStandIn("rig-1", "Local Compute", 8080)
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * A getter, so each use fetches the preferences from the application context again.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        scenario?.close()
        lanNode.close()
        gateway.close()
    }

    /** Opens the mesh page on the stand-ins and waits for the scan it starts. */
    private fun openMeshPage(): MainActivity {
        // Discovery is pointed at the LAN node's port on loopback so the scan finds it.
        prefs.edit().putString("gateway_url", gateway.url).putString("owner_key", "owner_1")
            .putString("discovery_address", "127.0.0.1").putInt("discovery_port", lanNode.port).commit()
        var activity: MainActivity? = null
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        compose.onNodeWithText("Mesh").performClick()
        // Waiting for the scan to start first matters: waiting only for the scan to be off could
        // return before the scan had begun.
        await { activity!!.isScanning.value }
        await { !activity!!.isScanning.value }
        return activity!!
    }

    private fun await(condition: () -> Boolean) {
        // The looper condition alone does not settle the UI; waitForIdle lets Compose apply the
        // new state before the asserts.
        idleMainLooperUntil(condition)
        compose.waitForIdle()
    }

    @Test
    fun scanMergesLanAndFleetPeersAndDropsThoseGone() {
        gateway.fleetNodes += GatewayStandIn.FleetNode("rig-1", "127.0.0.5", 9000, "RTX 4090", true)
        // A fleet node with an empty host and port 0 is expected to be reached through the gateway
        // at /tunnel/<nodeId>.
        gateway.fleetNodes += GatewayStandIn.FleetNode("cloud-2", "", 0, "A100", true)
        val activity = openMeshPage()
        val peers = activity.peersState.value
        // The expected order is the LAN-found peer first, then the fleet-only one.
        assertEquals(listOf("rig-1", "cloud-2"), peers.map { it.nodeId })
        assertEquals("127.0.0.1:8080 RTX 4090", peers[0].let { "${it.host}:${it.port} ${it.gpuSummary}" })
        assertEquals("${gateway.url}/tunnel/cloud-2", peers[1].url())
        compose.onNodeWithText("RTX 4090").assertExists()
        compose.onNodeWithText("127.0.0.1:8080").assertExists()
        compose.onNodeWithText("\uD83C\uDF10 Cloud-Tunnel").assertExists()
        compose.onNodeWithText("Mesh- & Flotten-Knoten suchen").assertExists()

        // Both sources are removed so that the rescan finds nothing and the earlier peers must
        // disappear.
        lanNode.close()
        gateway.fleetNodes.clear()
        compose.onNodeWithText("Mesh- & Flotten-Knoten suchen").performClick()
        await { activity.isScanning.value }
        await { !activity.isScanning.value }
        // This reads the list captured before the rescan, so it holds only if the rescan empties
        // that same list object.
        assertTrue(peers.isEmpty())
        compose.onNodeWithText("RTX 4090").assertDoesNotExist()
        // With no peers found, a tunnel entry for cm-inference-node-01 is clicked and must select
        // its gateway tunnel URL.
        compose.onNodeWithText("\uD83C\uDF10 Heimserver tunneln (cm-inference-node-01)").performClick()
        assertEquals("${gateway.url}/tunnel/cm-inference-node-01", activity.selectedHost.value)
    }

    @Test
    fun dashboardOpensInBrowserAndAMissingBrowserShowsToast() {
        val activity = openMeshPage()
        compose.onNodeWithText("Online Dashboard öffnen").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1:8080", intent.dataString)
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves, so the second click exercises the missing-browser path.
        shadowOf(activity.application).checkActivities(true)
        compose.onNodeWithText("Online Dashboard öffnen").performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Konnte Browser nicht öffnen"))
    }

    @Test
    fun connectSelectsThePeerAndDisconnectClearsIt() {
        val activity = openMeshPage()
        // Connecting to the LAN peer selects its full URL and shows a pairing toast with the
        // peer's name.
        compose.onNodeWithText("Verbinden").performClick()
        compose.waitForIdle()
        assertEquals("http://127.0.0.1:8080", activity.selectedHost.value)
        assertEquals("✓ Gekoppelt mit Local Compute!", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("✓ Verbunden").assertExists()
        // The node page holds the selected host without its scheme: one "http://" on screen.
        compose.onNodeWithText("Node").performClick()
        compose.onNodeWithText("http://127.0.0.1:8080").assertExists()
        compose.onNodeWithText("Mesh").performClick()
        compose.onNodeWithText("Trennen").performClick()
        compose.waitForIdle()
        assertEquals("", activity.selectedHost.value)
        compose.onNodeWithText("✓ Verbunden").assertDoesNotExist()
        // A selected host whose address only begins with the peer's is another host.
        activity.selectedHost.value = "http://127.0.0.10:8080"
        compose.waitForIdle()
        compose.onNodeWithText("✓ Verbunden").assertDoesNotExist()
    }

    @Test
    fun nodeToggleRunsTheServiceThatAnswersDiscoveryUntilStopNode() {
        // Binding to port 0 yields a free UDP port, which is released again for the service to
        // use.
        val port = DatagramSocket(0).use { it.localPort }
        val activity = openMeshPage()
        // The port is changed only after the page's scan, so the scan used the LAN node while the
        // service started below is expected to answer on the new port.
        prefs.edit().putInt("discovery_port", port).commit()
        compose.onNode(hasText("Mesh-Node")).assertExists()
        // onNode needs exactly one match, so the node toggle must be the only toggleable on the
        // page.
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        assertTrue(activity.nodeActive.value)
        // Robolectric records started services instead of running them, so the service is built
        // from the recorded intent and given onCreate and onStartCommand by hand.
        val start = shadowOf(activity.application).nextStartedService
        val service = Robolectric.buildService(MeshNodeService::class.java, start).create().startCommand(0, 1)
        val lan = DirectLanDiscovery("127.0.0.1", port)
        // A discovery with any other id gets the service's node; passing the service's own nodeId
        // is expected to return no peers.
        assertEquals(listOf(MeshNodeService.nodeId.toString()), runBlocking { lan.discoverLocalPeers(1) }.map { it.nodeId })
        assertTrue(runBlocking { lan.discoverLocalPeers(MeshNodeService.nodeId) }.isEmpty())

        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        assertFalse(activity.nodeActive.value)
        val stop = shadowOf(activity.application).nextStartedService
        assertEquals("com.inetconnector.compumesh.STOP_NODE", stop.action)
        // The stop intent is delivered as a second start command; the service must stop itself and
        // stop answering discovery.
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(runBlocking { lan.discoverLocalPeers(1) }.isEmpty())
    }

    @Test
    fun toggleFlipsOnlyAfterTheCallSucceeds() {
        val nodeActive = androidx.compose.runtime.mutableStateOf<Any?>(false) as UiState
        // The second lambda throws; runCatching swallows that error so the test can check that the
        // state was not flipped.
        runCatching { ScreenActionHandler({}, { error("start failed") }, nodeActive, 3).invoke() }
        assertEquals(false, nodeActive.value)
    }

    @Test
    fun earningsCardCountsTheTokensOfChatAnswers() {
        val activity = openMeshPage()
        // The counter is static, so the test compares against its value at the start rather than a
        // fixed number.
        val before = MeshNodeService.totalTokensProcessed
        compose.onNodeWithText("Verdienst: $before CM Credits").assertExists()
        InferenceNodeStandIn().use { node ->
            activity.selectedHost.value = node.url
            val chat = URL(activity.chatServer.url + "v1/chat/completions").openConnection() as HttpURLConnection
            chat.doOutput = true
            // The test expects this one streamed exchange to raise the counter by exactly 3.
            chat.outputStream.use { it.write("""{"model":"m","stream":true,"messages":[{"role":"user","content":"eins zwei drei"}]}""".toByteArray()) }
            // Reading the body to the end completes the request before the wait.
            chat.inputStream.use { it.readBytes() }
        }
        // The counter is updated off the test thread, so the test polls instead of asserting at
        // once.
        await { MeshNodeService.totalTokensProcessed == before + 3 }
        compose.onNodeWithText("${before + 3}").assertExists()
        compose.onNodeWithText("Verdienst: ${before + 3} CM Credits").assertExists()
    }
}

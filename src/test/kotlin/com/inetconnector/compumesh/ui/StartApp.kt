/*
 * Nests the use blocks so that all four servers are closed in reverse order once the pages are
 * done. The preferences are pointed at them before MainActivity is launched. Each page in turn is
 * opened by its tab label. The run then waits for that page's background work, draws the decor
 * view into a bitmap and collects the unmerged semantics texts.
 */
package com.inetconnector.compumesh.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.GatewayStandIn
import standin.LanNodeStandIn
import standin.InferenceNodeStandIn
import standin.NodeStandIn
import java.io.File
import testing.idleMainLooperUntil

/**
 * The app's start (README): runs MainActivity under Robolectric against the stand-ins, lets its
 * start-up work run, writes a screenshot of each page to target/screens/ and prints the texts on
 * screen. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        GatewayStandIn().use { gateway -> InferenceNodeStandIn().use { node -> LanNodeStandIn("rig-1", "Local Compute", 8080).use { lanNode -> NodeStandIn().use { desktopNode ->
            gateway.latestVersion = System.getProperty("standin.version", "0.0.0")
            gateway.fleetKey = "owner_standin"
            // rig-1 matches the LAN node's id and has a host; cm-inference-node-01 has an empty
            // host and port 0.
            gateway.fleetNodes += GatewayStandIn.FleetNode("rig-1", "127.0.0.20", 8080, "RTX 4090", true)
            gateway.fleetNodes += GatewayStandIn.FleetNode("cm-inference-node-01", "", 0, "A100 80GB", true)
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
                .edit().putString("gateway_url", gateway.url).putString("owner_key", "owner_standin").putString("node_url", desktopNode.url)
                .putString("discovery_address", "127.0.0.1").putInt("discovery_port", lanNode.port).commit()
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                var activity: MainActivity? = null
                scenario.onActivity { activity = it }
                // The chat relays to the selected host first: the inference node stand-in.
                activity!!.selectedHost.value = node.url.removePrefix("http://")
                // The screenshots start only after the update check, so a pending check does not
                // show in them.
                idleMainLooperUntil { !activity!!.isCheckingForUpdate.value }
                // The path is relative to the working directory of the test JVM.
                File("target/screens").mkdirs()
                // The page index goes into the file name, so the files sort in tab order.
                listOf("Chat", "Mesh", "Node", "Einstellungen").forEachIndexed { page, label ->
                    compose.onNodeWithText(label).performClick()
                    compose.waitForIdle()
                    // The Node page's status text appears asynchronously; this waits up to 5000 ms
                    // for a text containing "Node aktiv".
                    if (label == "Node") compose.waitUntil(5_000) { compose.onAllNodesWithText("Node aktiv", substring = true).fetchSemanticsNodes().isNotEmpty() }
                    // A page can start a scan; the loop idles the main looper and sleeps 20 ms per
                    // round so background work can finish before the capture.
                    while (activity!!.isScanning.value) {
                        shadowOf(Looper.getMainLooper()).idle()
                        Thread.sleep(20)
                    }
                    compose.waitForIdle()
                    val view = activity!!.window.decorView
                    // Bitmap.createBitmap rejects a zero width or height, so a view that is not
                    // yet laid out still yields a 1x1 bitmap.
                    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    // The class's NATIVE graphics mode makes this draw produce real pixels.
                    view.draw(Canvas(bitmap))
                    val file = File("target/screens/page-$page-$label.png")
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    // The unmerged tree lists texts inside merged nodes one by one; each Text
                    // property is a list of annotated strings.
                    val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
                    println("== page $page ($label): ${file.path}")
                    texts.forEach { println("   $it") }
                }
            }
        } } } }
    }
}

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
import standin.NodeStandIn
import java.io.File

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
        GatewayStandIn().use { gateway -> NodeStandIn().use { node ->
            gateway.latestVersion = System.getProperty("standin.version", "0.0.0")
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
                .edit().putString("gateway_url", gateway.url).putString("node_url", node.url).commit()
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                var activity: MainActivity? = null
                scenario.onActivity { activity = it }
                val end = System.currentTimeMillis() + 10_000
                while (activity!!.isCheckingForUpdate.value && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                File("target/screens").mkdirs()
                listOf("Chat", "Mesh", "Node", "Einstellungen").forEachIndexed { page, label ->
                    compose.onNodeWithText(label).performClick()
                    compose.waitForIdle()
                    if (label == "Node") compose.waitUntil(5_000) { compose.onAllNodesWithText("Node aktiv", substring = true).fetchSemanticsNodes().isNotEmpty() }
                    val view = activity!!.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val file = File("target/screens/page-$page-$label.png")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
                    println("== page $page ($label): ${file.path}")
                    texts.forEach { println("   $it") }
                }
            }
        } }
    }
}

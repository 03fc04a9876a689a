/*
 * Drives the node companion logic of MainActivity under Robolectric, against local gateway and
 * node objects that serve HTTP at a url. settings writes the fleet_config preferences and attaches
 * FleetConfigStore, so the actions read their URLs from there. The actions launch coroutines on
 * Dispatchers.Main, which only advance while the main looper is idled, so every check goes through
 * await. Refresh, polling and download tests call the actions directly with MutableState holders
 * and read them back. The button tests launch the activity, open the Node page and inspect the
 * started intent.
 */
package app.ui

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.inetconnector.compumesh.FleetConfigStore
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.GatewayStandIn
import standin.NodeStandIn
import java.io.File
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class NodeCompanionTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val gateway = GatewayStandIn()
    private val node = NodeStandIn()
    /**
     * Dispatchers.Main runs on Robolectric's main looper, so work launched here needs the looper
     * idled to make progress.
     */
    private val main = CoroutineScope(Dispatchers.Main)
    private var scenario: ActivityScenario<MainActivity>? = null

    /** FileProvider keeps the first test's cacheDir root in a static cache; each test has its own. */
    @Before
    @After
    fun clearFileProviderCache() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        scenario?.close()
        gateway.close()
        node.close()
    }

    private fun settings(nodeUrl: String = node.url, apkPath: String = "/downloads/LocalCode-Remote-debug.apk") {
        // commit writes synchronously, so FleetConfigStore.attach sees the new values. apk_url is
        // the gateway URL plus apkPath.
        app.getSharedPreferences("fleet_config", Context.MODE_PRIVATE).edit()
            .putString("gateway_url", gateway.url).putString("node_url", nodeUrl)
            .putString("apk_url", gateway.url + apkPath).putString("discovery_address", "127.0.0.1").commit()
        FleetConfigStore.attach(app)
    }

    /**
     * Idles the main looper until the condition holds, then asserts it, so a condition that never
     * comes true fails here.
     */
    private fun await(condition: () -> Boolean) {
        idleMainLooperUntil(condition)
        assertTrue(condition())
    }

    private fun refresh(online: MutableState<Boolean>, latency: MutableState<Long?>) {
        val checking = mutableStateOf(false)
        // -1 is a marker distinct from null and from any measured latency; the wait ends once the
        // action writes either result.
        latency.value = -1
        NodeRefreshAction(main, checking, "http://127.0.0.1:1", mutableStateOf(""), online, latency, app, mutableStateOf(false)).invoke()
        await { latency.value != -1L }
        // The checking flag must be cleared once the refresh is over.
        assertFalse(checking.value)
    }

    private fun installCompanion() {
        // Registering the package, its activity and a MAIN/LAUNCHER filter lets the package
        // manager report the companion as installed and resolve a launch intent for it.
        val component = ComponentName("com.inetconnector.localcode", "com.inetconnector.localcode.MainActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = component.packageName })
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun openNodePage(): MainActivity {
        var activity: MainActivity? = null
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // Clicks wait until the activity's update check is no longer running.
        await { !activity!!.isCheckingForUpdate.value }
        compose.onNodeWithText("Node").performClick()
        compose.waitForIdle()
        return activity!!
    }

    @Test
    fun refreshShowsAnsweringNodeOnlineWithLatency() {
        settings()
        val online = mutableStateOf(false)
        val latency = mutableStateOf<Long?>(null)
        refresh(online, latency)
        assertTrue(online.value)
        assertNotNull(latency.value)
    }

    @Test
    fun refreshShowsFailingOrDownNodeOffline() {
        node.status = 503
        // A node answering 503 and an address where nothing listens must both end offline with a
        // null latency.
        for (url in listOf(node.url, "http://127.0.0.1:1")) {
            settings(nodeUrl = url)
            val online = mutableStateOf(true)
            val latency = mutableStateOf<Long?>(null)
            refresh(online, latency)
            assertFalse(url, online.value)
            assertNull(latency.value)
        }
    }

    @Test
    fun pollingUpdatesInstalledFlagAndProbesTheNode() = runBlocking {
        installCompanion()
        val installed = mutableStateOf(false)
        val online = mutableStateOf(false)
        val latency = mutableStateOf<Long?>(null)
        // The poller runs off the main thread and is cancelled once it has filled in a latency, so
        // the test never waits for run to return.
        val job = launch(Dispatchers.Default) {
            NodeStatusPoller(app, node.url, installed, online, latency, mutableStateOf(0), mutableStateOf(false)).run()
        }
        await { latency.value != null }
        job.cancel()
        assertTrue(installed.value)
        assertTrue(online.value)
    }

    @Test
    fun downloadReportsProgressAndStartsInstallerForTheCachedApk() {
        settings()
        // The cached file must match these 100,000 bytes exactly.
        gateway.apkBytes = ByteArray(100_000) { it.toByte() }
        val downloading = mutableStateOf(false)
        val progress = mutableStateOf(0f)
        val status = mutableStateOf("")
        ActionClickHandler(main, downloading, progress, status, app, mutableStateOf(false), 1).invoke()
        // invoke sets downloading before any queued work runs.
        assertTrue(downloading.value)
        await { !downloading.value }
        // Progress ends at exactly 1, and the status text announces the installer start.
        assertEquals(1f, progress.value)
        assertEquals("Starte Installation...", status.value)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The APK is saved in cacheDir and shared through the app's FileProvider, so the installer
        // gets a content URI rather than a file path.
        assertEquals("content://com.inetconnector.compumesh.fileprovider/cache/LocalCode-Companion.apk", intent.data.toString())
        assertArrayEquals(gateway.apkBytes, File(app.cacheDir, "LocalCode-Companion.apk").readBytes())
    }

    @Test
    fun downloadNotFoundShowsFailureAndOpensTheWebsite() {
        settings(apkPath = "/missing.apk")
        val downloading = mutableStateOf(false)
        val status = mutableStateOf("")
        ActionClickHandler(main, downloading, mutableStateOf(0f), status, app, mutableStateOf(false), 1).invoke()
        await { !downloading.value }
        // A 404 shows up in both the status line and a toast, and the website fallback opens
        // instead of the installer.
        assertEquals("Fehler: Server antwortete mit HTTP 404", status.value)
        assertEquals("Download fehlgeschlagen: Server antwortete mit HTTP 404", ShadowToast.getTextOfLatestToast())
        assertEquals("https://vendor.example#apps", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun launchButtonStartsTheInstalledApp() {
        settings()
        installCompanion()
        val activity = openNodePage()
        // The launch button only appears after the page detects the installed app, so the test
        // waits for it first.
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("LocalCode App öffnen")).fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo brings the button on screen before the click.
        compose.onNodeWithText("LocalCode App öffnen").performScrollTo().performClick()
        assertEquals("com.inetconnector.localcode", shadowOf(activity).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun webInterfaceButtonOpensTheNodeUrl() {
        settings()
        val activity = openNodePage()
        compose.onNodeWithText("Node Web-Interface im Browser öffnen").performScrollTo().performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The browser intent carries the configured node URL unchanged.
        assertEquals(node.url, intent.dataString)
    }
}

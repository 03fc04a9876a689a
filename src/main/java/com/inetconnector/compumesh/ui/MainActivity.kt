package com.inetconnector.compumesh.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.chat.stream.LocalChatServer
import app.p2p.discovery.FleetPeer
import app.ui.ActionClickHandler
import app.scan.ui.DialogContent
import app.scan.ui.EnrollmentConsumeTask
import app.scan.ui.UpdateCheckCoroutine
import com.inetconnector.compumesh.FleetConfigStore
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import com.inetconnector.compumesh.service.MeshNodeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import updates.UpdateInfo

/** The app's activity: creates its parts, shows the main screen and checks for an app update. */
class MainActivity : ComponentActivity() {
    /**
     * Static, so the WebView outlives each recomposition of the chat page; onDestroy clears it.
     */
    companion object {
        /** The chat page's WebView, kept across recreations of the page. */
        @JvmStatic
        var cachedWebView: WebView? = null

        /**
         * Null until the chat page has made its WebView, and then reload() does nothing.
         */
        @JvmStatic
        val webView: WebView? get() = cachedWebView
    }

    /** The newer version the gateway offers; the update dialog shows while it is set. */
    val updateInfo = mutableStateOf<UpdateInfo?>(null)
    /**
     * Returns the same state object as updateInfo, so writes through either name show in the
     * dialog.
     */
    val pendingUpdate get() = updateInfo
    val installing = mutableStateOf(false)
    val isCheckingForUpdate = mutableStateOf(false)

    /** Whether this phone runs as a mesh node. */
    val nodeActive = mutableStateOf(false)
    /**
     * The store object itself, so snapshot() always reads the current config.
     */
    val configStore get() = FleetConfigStore
    /**
     * startScan hands this list itself, not a new one, to the scan, so results land in the list
     * the UI reads.
     */
    val peersState = mutableStateOf(mutableStateListOf<FleetPeer>())
    val selectedHost = mutableStateOf("")
    val lanDiscovery = DirectLanDiscovery()
    val isScanning = mutableStateOf(false)

    /** The chat page's local server, and what its WebView's clients hand to the page's launchers. */
    val chatServer = LocalChatServer(this)
    val pendingAudioCallback = mutableStateOf<(suspend (Boolean) -> Unit)?>(null)
    val fileChooserCallback = mutableStateOf<((Array<Uri>?) -> Unit)?>(null)
    val currentCameraPhotoUri = mutableStateOf<Uri?>(null)
    val pendingPermissionRequest = mutableStateOf<PermissionRequest?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store is attached before discovery and the chat server read the config.
        FleetConfigStore.attach(this)
        lanDiscovery.configure(getSharedPreferences("fleet_config", MODE_PRIVATE))
        // Started before setContent, whose chat page loads chatServer.url.
        chatServer.start()
        setContent { DialogContent(2, this) }
        // Set before the check is launched, so the screen shows a check in progress from its first
        // frame.
        isCheckingForUpdate.value = true
        lifecycleScope.launch { UpdateCheckCoroutine(this@MainActivity).check() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached WebView's page lives on this activity's server: both end with the activity.
        chatServer.stop()
        cachedWebView = null
    }

    fun reload() {
        webView?.reload()
    }

    /** Scans the LAN and the fleet for peers into peersState (the mesh page's scan button does the same). */
    fun startScan() {
        // A blank selected host is passed as null.
        ActionClickHandler(lifecycleScope, isScanning, lanDiscovery, configStore.snapshot().gatewayUrl, selectedHost.value.ifBlank { null }, peersState.value, 0).invoke()
    }

    /** Runs this phone as a mesh node. */
    fun startNode() {
        // A plain startService.
        startService(Intent(this, MeshNodeService::class.java))
    }

    /** Blocking: fetches the update's APK into cacheDir and starts the installer for it. */
    fun installUpdate(update: UpdateInfo) {
        // A fixed name, so each download overwrites the last APK.
        val apk = File(cacheDir, "update.apk")
        // Network and file I/O on the calling thread. On Android's main thread this throws
        // NetworkOnMainThreadException, so call it from a background dispatcher.
        URL(update.apkUrl).openStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
        // The authority must match the FileProvider declared for "$packageName.fileprovider", or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", apk)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
        // The read grant lets the installer open the content URI. NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /** Redeems an enrollment token at the gateway and stores the owner key it returns. */
    suspend fun enrollmentConsume(gateway: String, token: String) {
        // Failures in the redeem and in storing the key both end in the toast. Nothing is
        // rethrown.
        try {
            val ownerKey = withContext(Dispatchers.IO) { EnrollmentConsumeTask(this@MainActivity, gateway, token).run() }
            handleScannedKey(ownerKey, gateway)
        } catch (e: Exception) {
            // The message may be null, and then the toast shows no text.
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /** Stores a scanned or entered owner key with its gateway. */
    fun handleScannedKey(key: String, gateway: String) {
        // Copies the current config, so every field but ownerKey and gatewayUrl is kept.
        FleetConfigStore.save(FleetConfigStore.snapshot().copy(ownerKey = key, gatewayUrl = gateway))
    }
}

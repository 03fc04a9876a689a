/*
 * Creates or reuses the WebView kept in MainActivity.cachedWebView and serves as a (Context) ->
 * WebView factory. A cached view is detached from its old parent, resumed and returned as it is.
 * Otherwise a new view is published to webViewState and the cache, then styled, configured and
 * given a speech bridge when an activity exists. Next it is wired to chrome and page clients and
 * pointed at initialUrl. Permission and file-picker results pass through MutableState holders
 * shared with the bridge and the chrome client.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.bridge.SpeechBridge
import com.inetconnector.compumesh.ui.MainActivity

/**
 * WebViewCreator — Factory-Klasse für WebView-Initialisierung.
 */
class WebViewCreator(
    private val webViewState: MutableState<WebView?>,
    private val activity: Activity?,
    private val initialUrl: String,
    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val pendingAudioCallback: MutableState<(suspend (Boolean) -> Unit)?>,
    private val cameraAndFilePickerLauncher: ActivityResultLauncher<Array<String>>,
    private val fileChooserCallback: MutableState<((Array<Uri>?) -> Unit)?>,
    private val currentCameraPhotoUri: MutableState<Uri?>,
    private val context: android.content.Context,
    private val pendingPermissionRequest: MutableState<PermissionRequest?>
) : (android.content.Context) -> WebView {

    /**
     * viewContext builds the new view and its clients and supplies the debuggable flag; the
     * constructor's context goes only to the chrome client.
     */
    override fun invoke(viewContext: android.content.Context): WebView {
        // Wiederverwendung wenn schon vorhanden
        MainActivity.cachedWebView?.let { existing ->
            (existing.parent as? ViewGroup)?.removeView(existing)
            // resumeTimers and onResume undo any earlier pause; the reused view keeps its page,
            // clients and bridges, so none of the setup below runs again.
            existing.resumeTimers()
            existing.onResume()
            webViewState.value = existing
            return existing
        }

        // The new view goes into both webViewState and the cache before any setup, so a later call
        // reuses it instead of building another.
        val wv = WebView(viewContext).also {
            webViewState.value = it
            MainActivity.cachedWebView = it

            // setBackgroundColor takes an Int, so the Long colour literal is narrowed with
            // toInt().
            val darkBg = 0xFF090D16.toInt()
            it.setBackgroundColor(darkBg)
            it.isVerticalScrollBarEnabled = true
            it.isHorizontalScrollBarEnabled = false
            it.isScrollbarFadingEnabled = true
            it.overScrollMode = WebView.OVER_SCROLL_IF_CONTENT_SCROLLS
            it.isNestedScrollingEnabled = true

            val s = it.settings
            s.javaScriptEnabled = true
            s.domStorageEnabled = true
            s.allowFileAccess = true
            s.allowContentAccess = true
            s.databaseEnabled = true
            s.useWideViewPort = true
            s.loadWithOverviewMode = true
            // Text stays at 100 percent and zoom is off, so page scale comes only from the wide
            // viewport and overview settings above.
            s.textZoom = 100
            s.setSupportZoom(false)
            s.builtInZoomControls = false
            s.displayZoomControls = false
            s.mediaPlaybackRequiresUserGesture = false
            // With multiple windows supported, script window requests are delivered to the chrome
            // client's onCreateWindow rather than loading in this view.
            s.javaScriptCanOpenWindowsAutomatically = true
            s.setSupportMultipleWindows(true)
            s.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // Speech Bridge für Sprachsteuerung
            activity?.let { act ->
                val bridge = SpeechBridge(act, it) { cb ->
                    pendingAudioCallback.value = cb
                    // The callback from the bridge is stored in pendingAudioCallback before the
                    // launch, so it is in place when the permission result comes back.
                    multiplePermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    )
                }
                // One bridge object is exposed under two global names, so page scripts can call
                // either one; interfaces added now take effect with the loadUrl below.
                it.addJavascriptInterface(bridge, "AndroidSpeechBridge")
                it.addJavascriptInterface(bridge, "AndroidBridge")
            }

            // The chrome client shares this factory's launchers and MutableState holders, so both
            // work on the same pending callbacks and permission request.
            it.webChromeClient = ChatWebChromeClient(
                viewContext = viewContext,
                cameraAndFilePickerLauncher = cameraAndFilePickerLauncher,
                fileChooserCallback = fileChooserCallback,
                currentCameraPhotoUri = currentCameraPhotoUri,
                context = context,
                activity = activity,
                multiplePermissionsLauncher = multiplePermissionsLauncher,
                pendingPermissionRequest = pendingPermissionRequest
            )

            // Remote debugging only in debuggable builds.
            if ((viewContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) WebView.setWebContentsDebuggingEnabled(true)

            val url = initialUrl
            // Both clients are set before loadUrl, so the first navigation already passes through
            // them.
            it.webViewClient = ChatWebViewClient(viewContext, 1)
            it.loadUrl(url)
        }
        return wv
    }
}

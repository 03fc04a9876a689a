/*
 * Routes the chat WebView's browser-level callbacks to Android. Each JS alert, confirm and prompt
 * becomes an AlertDialog whose buttons and cancel settle the page's JsResult, and a pop-up window
 * gets a new WebView. File-chooser and media-permission requests become launches of the two
 * ActivityResultLaunchers. Those two paths work in two steps: this class parks the page's callback
 * or request in shared MutableState, and whoever handles the launcher's result must read that
 * state to answer the page.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

/**
 * The chat WebView's chrome: JS dialogs as Android dialogs, pop-up windows, the file chooser
 * (files or a camera photo) and the page's requests for microphone and camera.
 */
class ChatWebChromeClient(
    private val viewContext: Context,
    private val cameraAndFilePickerLauncher: ActivityResultLauncher<Array<String>>,
    private val fileChooserCallback: MutableState<((Array<Uri>?) -> Unit)?>,
    private val currentCameraPhotoUri: MutableState<Uri?>,
    private val context: Context,
    private val activity: Activity?,
    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val pendingPermissionRequest: MutableState<PermissionRequest?>,
) : WebChromeClient() {

    /**
     * Returning true tells WebView that this client shows the dialog. The page's script waits
     * until a listener settles the JsResult.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.Builder(viewContext)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, JsDialogClickListener(result, 0))
            .setOnCancelListener(JsDialogCancelListener(result, 0))
            .show()
        return true
    }

    /**
     * A confirm has three outcomes, OK, Cancel and dismissing the dialog, and each has its own
     * listener so the JsResult is settled on every path.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.Builder(viewContext)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, JsDialogClickListener(result, 1))
            .setNegativeButton(android.R.string.cancel, JsDialogClickListener(result, 2))
            .setOnCancelListener(JsDialogCancelListener(result, 1))
            .show()
        return true
    }

    /**
     * The field is filled in advance with the page's default value. PromptConfirmListener receives
     * the EditText itself rather than its text at creation time.
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        val input = EditText(viewContext).apply { setText(defaultValue) }
        AlertDialog.Builder(viewContext)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(android.R.string.ok, PromptConfirmListener(result, input))
            .setNegativeButton(android.R.string.cancel, JsDialogClickListener(result, 3))
            .setOnCancelListener(JsDialogCancelListener(result, 2))
            .show()
        return true
    }

    /** A pop-up window gets its own WebView, whose client sends every URL to an outside app. */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Without a WebViewTransport in the message there is no window to fill, so false tells
        // WebView that no window was created.
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        transport.webView = WebView(viewContext).apply { webViewClient = ChatWebViewClient(context, 0) }
        // sendToTarget hands the new WebView back to the engine. It has to run after
        // transport.webView is set.
        resultMsg.sendToTarget()
        return true
    }

    /**
     * Hands the page's accepted types to the picker, with a fresh photo file for the camera; the
     * picker's result answers the page through fileChooserCallback.
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
        // The page's ValueCallback is wrapped and parked in shared state. The launcher's result
        // handler must invoke it, with null when nothing is chosen, before the page's file input
        // can finish.
        fileChooserCallback.value = { uris -> filePathCallback?.onReceiveValue(uris) }
        // A new empty temp file is created in the cache dir each time the chooser opens, even if
        // the user then picks a file. Its content URI comes from the FileProvider registered under
        // the package name plus .fileprovider.
        val photo = File.createTempFile("photo", ".jpg", context.cacheDir)
        currentCameraPhotoUri.value = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo)
        val types = params?.acceptTypes?.filter { it.isNotBlank() }.orEmpty().ifEmpty { listOf("*/*") }
        cameraAndFilePickerLauncher.launch(types.toTypedArray())
        return true
    }

    /** The request waits in pendingPermissionRequest until the app's own permissions are answered. */
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) return
        // Only audio and video capture map to runtime permissions, and other resources are left
        // out. A request for other resources alone therefore launches with an empty array.
        val permissions = request.resources.mapNotNull {
            when (it) {
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                else -> null
            }
        }
        // The request is stored before the launch, so the permission result handler finds it when
        // the answer arrives.
        val ask = Runnable {
            pendingPermissionRequest.value = request
            multiplePermissionsLauncher.launch(permissions.toTypedArray())
        }
        // The launch runs on the UI thread when an activity is given. Without one, the runnable
        // runs on the calling thread.
        activity?.runOnUiThread(ask) ?: ask.run()
    }
}

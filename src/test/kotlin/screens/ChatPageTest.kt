/*
 * Robolectric tests for MainActivity's chat screen: the WebView loads a page from the activity's
 * local chat server, keeps loopback links inside, sends other links and pop-ups to an outside
 * activity, and answers JavaScript dialogs, file choosers, web permission requests and speech
 * input. Most tests launch through start() and then call idle() after each action before checking
 * the shadow of the WebView held in MainActivity.cachedWebView. Android permission prompts are
 * answered by hand through answerPermissions. tearDown closes the scenario, drains the looper and
 * clears FileProvider's root cache.
 */
package screens

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.SpeechRecognizer
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bridge.SpeechBridge
import app.scan.ui.ScreenActionHandler
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ChatPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set by start(); it stays null in the test that builds its own activity, and tearDown then
     * has nothing to close.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        scenario?.close()
        // Runs what closing posted, so no dispatch of Compose's is left pending for the next test.
        shadowOf(Looper.getMainLooper()).idle()
        forgetFileProviderRoots()
    }

    /** FileProvider keeps its roots per authority across tests, each of which has its own cache dir. */
    private fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

    private fun start(): MainActivity {
        // commit() writes at once, so the gateway setting is stored before the activity is
        // launched.
        app.getSharedPreferences("fleet_config", Context.MODE_PRIVATE).edit().putString("gateway_url", "http://127.0.0.1:1").commit()
        var activity: MainActivity? = null
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        idle()
        return activity!!
    }

    /**
     * Drains the main looper and then lets Compose settle; tests call it after each action whose
     * effect is posted rather than run at once.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /**
     * A getter, so each use shadows whichever WebView is cached at that moment; it throws if none
     * is cached.
     */
    private val webView get() = shadowOf(MainActivity.cachedWebView!!)

    /**
     * A main-frame GET with a user gesture; only the URL varies between the calls below.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Answers the activity's open permission request with the given grant for every permission. */
    private fun answerPermissions(activity: MainActivity, granted: Boolean) {
        // Reads the activity's most recent request, so it must be called after the request it is
        // meant to answer.
        val last = shadowOf(activity).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Only a grant changes the app's permission state; a denial leaves it as it was.
        if (granted) shadowOf(app).grantPermissions(*last.requestedPermissions)
        // Activity turns away a new permission request while this flag is set, and calling the
        // result callback directly does not clear it, so it is reset here to let the app ask
        // again.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(last.requestCode, last.requestedPermissions, IntArray(last.requestedPermissions.size) { result })
        idle()
    }

    @Test
    fun pageLoadsFromTheLocalServerAndAsksForMicrophoneAndCamera() {
        val activity = start()
        assertEquals(activity.chatServer.url, webView.lastLoadedUrl)
        // The page's HTML is fetched from the local server to check it defines the hooks the app
        // calls.
        val page = URL(webView.lastLoadedUrl).readText()
        assertTrue(page.contains("window.__startNewChat") && page.contains("window.__toggleSidebar"))
        // Opening the screen asks for microphone and camera, in that order.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Tapping Chat runs the page's sidebar toggle through evaluated JavaScript.
        compose.onNodeWithText("Chat").performClick()
        idle()
        assertTrue(webView.lastEvaluatedJavascript.contains("window.__toggleSidebar()"))
    }

    @Test
    fun loopbackLinksStayInTheWebViewAndOthersGoOut() {
        val activity = start()
        val view = MainActivity.cachedWebView!!
        // false means the WebView loads the loopback URL itself; true means the app handled it,
        // here by starting an activity whose data is the URL.
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(view, request("http://127.0.0.1:4711/chat")))
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(view, request("https://example.org/doc")))
        assertEquals(Uri.parse("https://example.org/doc"), shadowOf(activity.application).nextStartedActivity.data)
        // A host that only begins with the loopback name is another host: it goes out too.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(view, request("http://localhost.example.org/chat")))
        // The started intent keeps the full host, so a name that only starts like the loopback one
        // is not treated as loopback.
        assertEquals("localhost.example.org", shadowOf(activity.application).nextStartedActivity.data!!.host)
        // A pop-up window sends even a loopback URL out.
        val transport = view.WebViewTransport()
        // onCreateWindow hands the new WebView back through the transport in the message.
        assertTrue(webView.webChromeClient.onCreateWindow(view, false, true, Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }))
        val popup = transport.webView!!
        // The pop-up's own client sends even the loopback URL out, as an ACTION_VIEW intent.
        assertTrue(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, request("http://127.0.0.1:4711/x")))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun eachJsDialogButtonConfirmsOrCancels() {
        start()
        val chrome = webView.webChromeClient
        val view = MainActivity.cachedWebView!!
        val confirmed = mutableListOf<Any>()
        // Records true for an alert or confirm and the typed text for a prompt; answer() checks
        // wasCancelled first, so this list is read only for confirmed results.
        val receiver = JsResult.ResultReceiver { confirmed.add(if (it is JsPromptResult) it.stringResult else true) }
        /** Opens a dialog, presses [button] (0: back) and tells what the page got. */
        fun answer(open: (JsResult) -> Unit, prompt: Boolean, button: Int, typed: String? = null): Any? {
            // Prompts need a JsPromptResult so the typed text can reach the receiver.
            val result = if (prompt) JsPromptResult(receiver) else JsResult(receiver)
            open(result)
            // The latest dialog is the one open() just showed, since each call opens a fresh one.
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            // Typing applies only to prompts, whose dialog view is the text field.
            typed?.let { (shadowOf(dialog).view as EditText).setText(it) }
            // DialogInterface button constants are negative, so 0 can stand for backing out with
            // cancel().
            if (button == 0) dialog.cancel() else dialog.getButton(button).performClick()
            idle()
            // Taking the last confirmation out means each call reads only its own answer.
            return if (shadowOf(result).wasCancelled()) "cancel" else confirmed.removeLastOrNull()
        }
        val alert = { r: JsResult -> chrome.onJsAlert(view, "", "Hinweis", r); Unit }
        val confirm = { r: JsResult -> chrome.onJsConfirm(view, "", "Sicher?", r); Unit }
        val prompt = { r: JsResult -> chrome.onJsPrompt(view, "", "Modell", "a", r as JsPromptResult); Unit }
        // An alert confirms on OK and cancels on back.
        assertEquals(true, answer(alert, false, DialogInterface.BUTTON_POSITIVE))
        assertEquals("cancel", answer(alert, false, 0))
        assertEquals(true, answer(confirm, false, DialogInterface.BUTTON_POSITIVE))
        // A confirm's negative button cancels just like back.
        assertEquals("cancel", answer(confirm, false, DialogInterface.BUTTON_NEGATIVE))
        assertEquals("cancel", answer(confirm, false, 0))
        // The prompt's default "a" is replaced by the typed text, which the page gets on OK.
        assertEquals("llama3", answer(prompt, true, DialogInterface.BUTTON_POSITIVE, "llama3"))
        assertEquals("cancel", answer(prompt, true, DialogInterface.BUTTON_NEGATIVE))
        assertEquals("cancel", answer(prompt, true, 0))
    }

    @Test
    fun fileChooserAnswersThePickedFilesOrThePhoto() {
        // Cleared before launch as well, so the photo URI below is built from this run's cache dir
        // rather than from roots cached earlier.
        forgetFileProviderRoots()
        val activity = start()
        val answers = mutableListOf<List<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        fun choose(result: Intent?) {
            // Each pick passes its answer to the callback, which records null as null and URIs as
            // a list.
            webView.webChromeClient.onShowFileChooser(MainActivity.cachedWebView, { answers.add(it?.toList()) }, params)
            // The chooser intent the activity started is answered by hand; a null result Intent is
            // sent as a cancel.
            val chooser = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(chooser, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
            idle()
        }
        // A result with data answers with that document, an empty result answers with the photo
        // the activity prepared for camera capture, and a cancel answers null.
        choose(Intent().setData(Uri.parse("content://docs/1")))
        choose(Intent())
        // Read after the empty pick, which is the one that answered with this photo.
        val photo = activity.currentCameraPhotoUri.value!!
        choose(null)
        assertEquals(listOf(listOf(Uri.parse("content://docs/1")), listOf(photo), null), answers)
        // The photo is shared through the app's FileProvider authority.
        assertEquals("com.inetconnector.compumesh.fileprovider", photo.authority)
    }

    @Test
    fun webPermissionRequestIsGrantedOrDenied() {
        val activity = start()
        val answers = mutableListOf<String>()
        // A request from the chat page for microphone and camera; grant and deny only record what
        // the app chose.
        fun ask() = webView.webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(activity.chatServer.url)
            override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE, RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>?) { answers.add("grant " + resources!!.joinToString()) }
            override fun deny() { answers.add("deny") }
        })
        answerPermissions(activity, false) // the page's own request at opening
        ask()
        idle()
        // With the Android permissions still missing, the app asks for them and holds the web
        // request, so nothing is answered yet.
        assertEquals(emptyList<String>(), answers)
        // Denying answers the held request with deny.
        answerPermissions(activity, false)
        ask()
        idle()
        // On the second ask, granting the Android permissions grants the page both resources.
        answerPermissions(activity, true)
        assertEquals(listOf("deny", "grant android.webkit.resource.AUDIO_CAPTURE, android.webkit.resource.VIDEO_CAPTURE"), answers)
        // Once answered, the request is no longer held.
        assertNull(activity.pendingPermissionRequest.value)
    }

    @Test
    fun speechBridgeAsksForTheMicrophoneFirst() {
        val activity = start()
        answerPermissions(activity, false)
        (webView.getJavascriptInterface("AndroidSpeechBridge") as SpeechBridge).startListening()
        idle()
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        answerPermissions(activity, true)
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hallo welt")) }
        // Fires the recognizer's results callback as if speech had been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        // The text arrives as a quoted JavaScript string, and the handler is called only if the
        // page defines it.
        assertEquals("window.__onSpeechResult && window.__onSpeechResult(\"hallo welt\")", webView.lastEvaluatedJavascript)
    }

    @Test
    fun quickMenuStartsANewChatAndReloads() {
        start()
        // The quick menu opens from the Menü button; Neuer Chat calls the page's new-chat hook,
        // shows a toast and closes the menu.
        compose.onNodeWithContentDescription("Menü").performClick()
        compose.onNodeWithText("Neuer Chat").performClick()
        idle()
        assertTrue(webView.lastEvaluatedJavascript.contains("return window.__startNewChat();"))
        assertEquals("Neuer Chat gestartet", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Neuer Chat").assertDoesNotExist()
        // The menu has closed after the first choice, so it is opened again.
        compose.onNodeWithContentDescription("Menü").performClick()
        compose.onNodeWithText("Neu laden").performClick()
        idle()
        // Neu laden reloads the WebView exactly once.
        assertEquals(1, webView.reloadInvocations)
    }

    @Test
    fun newChatBringsThePagerToTheChatPage() {
        // A plain ComponentActivity hosts a four-page pager that starts on page 2, with no
        // MainActivity involved.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        activity.setContent {
            pager = rememberPagerState(initialPage = 2) { 4 }
            scope = rememberCoroutineScope()
            HorizontalPager(pager) { Text("Seite $it") }
        }
        idle()
        // ScreenActionHandler reaches the WebView through the cached static, so a bare one is set
        // here and cleared at the end.
        MainActivity.cachedWebView = WebView(activity)
        // Invoked at once; from page 2 it moves the pager to page 0 and calls the page's new-chat
        // hook.
        ScreenActionHandler(scope, activity, pager, 2)()
        idle()
        assertEquals(0, pager.currentPage)
        assertTrue(webView.lastEvaluatedJavascript.contains("window.__startNewChat"))
        MainActivity.cachedWebView = null
        // No scenario owns this activity, so it is taken through to destroyed here rather than in
        // tearDown.
        controller.pause().stop().destroy()
    }
}

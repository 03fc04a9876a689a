/*
 * Lets the page start speech recognition through startListening. The call moves to the UI thread
 * and goes through requestPermission. On a grant, it creates a one-shot SpeechRecognizer whose
 * listener reports the best match, or the numeric error code, back to the page by evaluating
 * JavaScript. Each recognizer is destroyed as soon as it reports a result or an error, so every
 * startListening call builds a new one.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * Speech input for the chat page (JS interfaces "AndroidSpeechBridge" and "AndroidBridge"): asks
 * for the microphone through [requestPermission], runs Android's speech recognizer and hands the
 * text to the page's window.__onSpeechResult (errors to window.__onSpeechError).
 */
class SpeechBridge(
    private val activity: Activity,
    private val webView: WebView,
    private val requestPermission: (suspend (Boolean) -> Unit) -> Unit,
) {
    @JavascriptInterface
    fun startListening() {
        // SpeechRecognizer must be created and used on the main thread. @JavascriptInterface
        // methods are called on a WebView background thread, so the permission request and
        // recognition start from the UI thread.
        activity.runOnUiThread {
            requestPermission { granted -> if (granted) recognize() else toPage("__onSpeechError", "permission") }
        }
    }

    private fun recognize() {
        val recognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // Takes the first candidate, which the recognizer ranks highest. A missing bundle
                // or an empty list becomes an empty string, and the page still receives it as a
                // result.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()
                toPage("__onSpeechResult", text)
                recognizer.destroy()
            }

            override fun onError(error: Int) {
                toPage("__onSpeechError", error.toString())
                recognizer.destroy()
            }

            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    private fun toPage(function: String, value: String) {
        // JSONObject.quote turns the text into a quoted and escaped JS string literal, so quotes
        // in the speech cannot end the script. The leading window.$function && check turns the
        // call into a no-op when the page defines no such handler.
        webView.evaluateJavascript("window.$function && window.$function(${JSONObject.quote(value)})", null)
    }
}

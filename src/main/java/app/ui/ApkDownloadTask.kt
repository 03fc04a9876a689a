/*
 * Downloads an APK over HTTP into the app cache directory and reports each step through the
 * Compose state objects it was built with. It is a suspend function type: `invoke` connects,
 * rejects non-2xx answers, copies the body in 8 KB chunks, then hands the file to the install
 * step. Network and file work run on the caller's dispatcher, and each UI update switches to
 * `Dispatchers.Main`. The four `MutableState` fields are shared with the status, progress, install
 * and failure coroutine classes, which run only on Main.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import androidx.core.math.MathUtils.clamp
import com.inetconnector.compumesh.FleetConfigStore
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ApkDownloadTask(
    val appContext: Context,
    val statusText: MutableState<String>,
    val progress: MutableState<Float>,
    val downloading: MutableState<Boolean>,
    val appInstalled: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Evaluated once, when the task is constructed, so later changes to the setting do not affect
     * an existing task.
     */
    val apkUrl = FleetConfigStore.setting("apk_url", "https://mesh.vendor.example/downloads/LocalCode-Remote-debug.apk")
    val packageName = "com.inetconnector.localcode"
    val websiteUrl = "https://vendor.example#apps"

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val attemptedConnection = URL(apkUrl).openConnection() as HttpURLConnection
            attemptedConnection.connectTimeout = 10000
            attemptedConnection.readTimeout = 15000
            attemptedConnection.requestMethod = "GET"
            attemptedConnection.connect()

            // Any status outside 200..299 throws here, so the catch block below turns it into the
            // failure path instead of saving an error body as the APK.
            if (attemptedConnection.responseCode !in 200..299) {
                throw Exception("Server antwortete mit HTTP ${attemptedConnection.responseCode}")
            }

            // Unknown or empty length falls back to 1 so the ratio stays defined
            var totalClientBytes = attemptedConnection.contentLength
            // `contentLength` is -1 when the header is missing, so it becomes 1. The ratio then
            // equals the bytes read, and the clamp holds it at 1.0 from the first chunk.
            if (totalClientBytes < 1) {
                totalClientBytes = 1
            }

            val cacheFile = File(appContext.cacheDir, "LocalCode-Companion.apk")
            // A file left by an earlier run is removed, so the install step only sees bytes from
            // this download.
            if (cacheFile.exists()) {
                cacheFile.delete()
            }

            val attemptedInput = attemptedConnection.inputStream
            val attemptedOutput = FileOutputStream(cacheFile)
            val buffer = ByteArray(8192)
            var downloadedBytes = 0L

            try {
                // The status text is set on Main once, before any bytes are read.
                withContext(Dispatchers.Main, DownloadApkCoroutine(statusText, null) as suspend CoroutineScope.() -> Unit)

                var bytesRead: Int
                while (true) {
                    bytesRead = attemptedInput.read(buffer)
                    // `read` returns -1 only at end of stream, so a 0-byte read keeps looping.
                    if (bytesRead == -1) {
                        break
                    }
                    attemptedOutput.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead
                    // For example, 4,096,000 of 8,192,000 bytes gives 0.5.
                    val progressRatio = downloadedBytes.toFloat() / totalClientBytes
                    // The clamp caps the ratio at 1.0 when more bytes arrive than announced, as
                    // with the fallback length of 1.
                    val clamped = clamp(progressRatio, 0.0f, 1.0f)
                    // There is one Main dispatch per chunk read, so progress and text move
                    // together.
                    withContext(Dispatchers.Main) {
                        FormatProgressCoroutine(clamped, downloadedBytes, totalClientBytes, progress, statusText).run()
                    }
                }

                attemptedOutput.flush()
            } finally {
                // The streams are closed and the connection dropped even when a read or write
                // throws. The exception then still reaches the outer catch.
                attemptedOutput.close()
                attemptedInput.close()
                attemptedConnection.disconnect()
            }

            // The install runs only after the `finally` block has closed the output, so the file
            // is complete on disk.
            withContext(
                Dispatchers.Main,
                InstallApkCoroutine(appContext, cacheFile, apkUrl, statusText, downloading, packageName, appInstalled, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (e: Throwable) {
            withContext(
                Dispatchers.Main,
                DownloadFailureCoroutine(e, appContext, websiteUrl, downloading, statusText, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}

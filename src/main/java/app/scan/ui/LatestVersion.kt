package app.scan.ui

import com.inetconnector.compumesh.FleetConfigStore
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import updates.UpdateInfo

/**
 * Asks the gateway for the latest app version; returns it only when it is newer than
 * currentVersion. Blocking network work: call it off the main thread.
 */
fun fetchLatestVersion(currentVersion: String, gatewayUrl: String = FleetConfigStore.snapshot().gatewayUrl): UpdateInfo? {
    val base = gatewayUrl.trimEnd('/')
    val connection = URL("$base/api/app/android/latest").openConnection() as HttpURLConnection
    // Six seconds each for connecting and for reading.
    connection.connectTimeout = 6000
    connection.readTimeout = 6000
    val code = connection.responseCode
    // Non-2xx answers throw, as do network errors, so callers must catch.
    if (code !in 200..299) throw IllegalStateException("HTTP $code")
    val json = JSONObject(connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() })
    val latest = json.getString("version")
    // An equal or older version gives null.
    if (compareVersions(latest, currentVersion) <= 0) return null
    val apk = json.getString("apk_url")
    // A relative apk_url is joined to the base, e.g. "/files/app.apk" becomes base +
    // "/files/app.apk".
    return UpdateInfo(latest, if (apk.startsWith("http")) apk else base + "/" + apk.trimStart('/'), json.optString("notes"))
}

/** Compares dotted version numbers part by part; a missing or non-numeric part counts as 0. */
fun compareVersions(a: String, b: String): Int {
    // '-' splits too. "1.2-rc1" compares equal to "1.2" because "rc1" counts as 0, and "1.10" is
    // newer than "1.9".
    val x = a.split('.', '-')
    val y = b.split('.', '-')
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
        if (d != 0) return d
    }
    return 0
}

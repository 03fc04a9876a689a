package com.inetconnector.compumesh

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableIntStateOf

/** The fleet settings as they stand: owner key, gateway URL and the direct-traffic flag. */
data class FleetConfig(val ownerKey: String, val gatewayUrl: String, val directTrafficOnly: Boolean)

/**
 * Keeps the fleet settings across restarts; the rest of the app reads them from here. The gateway
 * URL defaults to the public gateway.
 */
object FleetConfigStore {
    const val DEFAULT_GATEWAY_URL = "https://mesh.vendor.example"
    private var prefs: SharedPreferences? = null
    /** Bumped by each save, so that a composition that read snapshot() reads it anew. */
    private val saved = mutableIntStateOf(0)

    fun attach(context: Context): FleetConfigStore {
        prefs = context.applicationContext.getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
        return this
    }

    fun snapshot(): FleetConfig {
        saved.intValue
        val p = prefs ?: return FleetConfig("", DEFAULT_GATEWAY_URL, false)
        return FleetConfig(
            p.getString("owner_key", "") ?: "",
            p.getString("gateway_url", null)?.takeIf { it.isNotBlank() } ?: DEFAULT_GATEWAY_URL,
            p.getBoolean("direct_traffic_only", false),
        )
    }

    fun save(config: FleetConfig) {
        prefs?.edit()
            ?.putString("owner_key", config.ownerKey)
            ?.putString("gateway_url", config.gatewayUrl)
            ?.putBoolean("direct_traffic_only", config.directTrafficOnly)
            ?.apply()
        saved.intValue++
    }

    /** A server address the code names (APK URL, node URL); a stored value stands in for the default. */
    fun setting(key: String, default: String): String =
        prefs?.getString(key, null)?.takeIf { it.isNotBlank() } ?: default

    /** The desktop node the companion page probes (/api/status) and opens. */
    fun nodeUrl(): String = setting("node_url", "http://192.168.1.94:32145")
}

// Stand-in for ML Kit's telemetry logging client (Play services' TelemetryLoggingClient); logs nothing.
package telemetry

import android.content.Context
import api.ApiSettings
import telemetryconfig.TelemetryOptions

class TelemetryClient(@JvmField val context: Context, @JvmField val api: Any, @JvmField val options: TelemetryOptions, @JvmField val settings: ApiSettings) {
    companion object {
        @JvmField val API = Any()
    }
}

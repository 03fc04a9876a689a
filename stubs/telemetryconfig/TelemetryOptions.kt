// Stand-in for ML Kit's telemetry options.
package telemetryconfig

class TelemetryOptions(@JvmField val api: String)

// Stand-in for ML Kit's telemetry envelope: the event payload and the log-event info filled in
// before it is sent.
package envelope

class EventEnvelope(@JvmField val payload: Any?) {
    @JvmField
    var event: Any? = null
}

// Stand-ins for transport runtime types: the service CompatFactory's component factory looks up, the
// defaults it builds for type 11, and the destination, event and schedule callback of DispatchTask's
// scheduling kind.
package transport

class TransportService

class TransportDefaults

data class Destination(@JvmField val backendName: String)

class Event(@JvmField val name: String, @JvmField val metadata: Map<String, String> = emptyMap())

interface Callback {
    companion object {
        @JvmField
        val NONE = object : Callback {}
    }
}

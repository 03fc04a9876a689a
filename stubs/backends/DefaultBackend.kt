// Stand-in for the transport runtime's default backend: decorating an event adds the device details
// it is sent with.
package backends

import android.os.Build
import backend.TransportBackend
import transport.Event

class DefaultBackend : TransportBackend {
    fun decorate(event: Event): Event =
        Event(event.name, event.metadata + mapOf("sdk-version" to Build.VERSION.SDK_INT.toString(), "model" to Build.MODEL))
}

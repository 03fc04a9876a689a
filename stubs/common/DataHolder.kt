// R8-merged holder (ML Kit telemetry, Firebase transport): as a telemetry payload it carries the event
// kind and source details (DispatchTask kind 2); built with type 19 it is the transport scheduler's
// guarded step that stores a decorated event for its destination.
package common

import scheduling.EventScheduler
import transport.Destination
import transport.Event

class DataHolder @JvmOverloads constructor(
    @JvmField val owner: Any? = null,
    @JvmField val target: Any? = null,
    @JvmField val value: Any? = null,
    @JvmField val type: Int = 0,
    @JvmField val flag: Boolean = false
) : Runnable {
    @JvmField var kind: Any? = null
    @JvmField var details: Any? = null

    override fun run() {
        if (type == 19) {
            (owner as EventScheduler).eventStore.persist(target as Destination, value as Event)
        }
    }
}

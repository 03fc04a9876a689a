// Stand-in for the transport runtime's default scheduler state: its backends, event store and logger.
package scheduling

import backend.BackendRegistry
import java.util.logging.Logger
import storage.EventStore

class EventScheduler(@JvmField val backendRegistry: BackendRegistry, @JvmField val eventStore: EventStore) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}

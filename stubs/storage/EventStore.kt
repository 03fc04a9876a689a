// Stand-in for the transport runtime's event store interface.
package storage

import transport.Destination
import transport.Event

interface EventStore {
    fun persist(destination: Destination, event: Event)
}

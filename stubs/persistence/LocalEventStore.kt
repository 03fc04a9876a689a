// Stand-in for the transport runtime's on-device event store, kept in memory: guarded steps run one
// at a time.
package persistence

import storage.EventStore
import transport.Destination
import transport.Event

class LocalEventStore : EventStore {
    private val events = ArrayList<Pair<Destination, Event>>()

    override fun persist(destination: Destination, event: Event) {
        synchronized(this) { events.add(destination to event) }
    }

    fun eventsFor(destination: Destination): List<Event> =
        synchronized(this) { events.filter { it.first == destination }.map { it.second } }

    fun runGuarded(task: Runnable) {
        synchronized(this) { task.run() }
    }
}

// Stand-in for an event-recording interface that CompatFactory implements (library unknown).
package events

import java.io.Serializable

interface EventSink {
    fun record(key: Int, value: Serializable)
}

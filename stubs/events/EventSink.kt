// Stand-in for a library-internal event-recording interface that CompatFactory implements.
package events

import java.io.Serializable

interface EventSink {
    fun record(key: Int, value: Serializable)
}

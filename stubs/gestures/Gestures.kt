// Stand-ins for Compose scrolling internals: a queued bring-into-view request and the delta a
// scroll node accumulates between frames; ScrollingScope names the public ScrollScope.
package gestures

typealias ScrollingScope = androidx.compose.foundation.gestures.ScrollScope

class QueuedRequest

class ScrollAccumulator(@JvmField var pendingDelta: Float)

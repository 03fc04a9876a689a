// Stand-in for Compose's bring-into-view request queue: its pending requests.
package jobs

class RequestQueue(@JvmField val requests: androidx.compose.runtime.collection.MutableVector<Any?>)

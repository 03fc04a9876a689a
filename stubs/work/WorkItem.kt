// Stand-in for a camera work request with its spec (config and timeout); library unknown.
package work

import options.ConfigBundle

class WorkItem(@JvmField val spec: Spec) {
    class Spec(@JvmField val config: ConfigBundle, @JvmField var timeoutMillis: Long)
}

// Stand-ins for the ML Kit telemetry (Firelog) client internals that CompatFactory's component
// factory sets up: options, a client, the shared factory that makes clients and its holder.
package firelog

class FirelogOptions

class FirelogClient(@JvmField val options: FirelogOptions)

class FirelogFactory(@JvmField val kind: Int) {
    fun create(options: FirelogOptions): Any = FirelogClient(options)
}

object FirelogRegistry {
    @JvmField
    var factory: FirelogFactory? = null
}

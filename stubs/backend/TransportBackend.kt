// Stand-ins for the transport runtime's backend interface and the registry that finds a backend by
// name.
package backend

interface TransportBackend

class BackendRegistry(private val backends: Map<String, TransportBackend>) {
    fun get(name: String): TransportBackend? = backends[name]
}

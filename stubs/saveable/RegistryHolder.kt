// Stand-in for Compose's lazy saveable state holder: the keys composed before.
package saveable

class RegistryHolder(@JvmField val entries: MutableSet<Any?>)

// Stand-in for the value CompatFactory's Firebase Provider role gives (library unknown).
package provided

class ProvidedValue(@JvmField val value: Int)

// Stand-in for the library-internal value that CompatFactory provides (Provider.get).
package provided

class ProvidedValue(@JvmField val value: Int)

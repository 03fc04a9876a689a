// Stand-in for the mutable holder DelegatingValue starts with (library unknown).
package holders

class ValueHolder { @JvmField var value: Any? = null }

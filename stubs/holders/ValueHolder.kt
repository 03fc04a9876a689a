// Stand-in for a mutable holder.
package holders

class ValueHolder { @JvmField var value: Any? = null }

// Stand-ins for Compose's text field handle state and its holder.
package textfield

enum class HandleMode { None, Selection, Cursor }

class HandleStateHolder(@JvmField var mode: HandleMode) {
    fun handleState() = mode
}

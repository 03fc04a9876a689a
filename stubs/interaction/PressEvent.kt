// Stand-in for Compose's PressInteraction.Press.
package interaction

class PressEvent(@JvmField val position: Long)

// Stand-ins for Compose's key event wrapper and its type (0 unknown, 1 key up, 2 key down).
package keyinput

import android.view.KeyEvent

class KeyEventWrapper(@JvmField val nativeEvent: KeyEvent)

object KeyEvents {
    @JvmStatic fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}

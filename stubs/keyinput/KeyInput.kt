// Stand-in for Compose's KeyEvent.type (0 unknown, 1 key up, 2 key down): the real one reads the value class KeyEvent and gives a KeyEventType, which no rename bridges from the caller's android.view.KeyEvent and Int.
package keyinput

import android.view.KeyEvent

object KeyEvents {
    @JvmStatic fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}

// Stands in for Compose's pointer-input file facade under its R8 name: its empty pointer event (no changes).
package R0;

import androidx.compose.ui.input.pointer.PointerEvent;

public final class C_2 {
    public static final PointerEvent a = new PointerEvent(java.util.Collections.emptyList());

    private C_2() {
    }
}

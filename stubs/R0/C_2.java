// Stands in for the pointer-input file facade's empty pointer event (no changes).
package R0;

import androidx.compose.ui.input.pointer.PointerEvent;

public final class C_2 {
    public static final PointerEvent a = new PointerEvent(java.util.Collections.emptyList());

    private C_2() {
    }
}

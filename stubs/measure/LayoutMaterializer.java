// Adapter: the modifier materializer of Compose's inlined Layout (LayoutKt.modifierMaterializerOf).
package measure;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LayoutMaterializer {
    public static Function3<Object, Object, Object, Object> materializerOf(Modifier modifier) {
        return (Function3) LayoutKt.modifierMaterializerOf(modifier);
    }
}

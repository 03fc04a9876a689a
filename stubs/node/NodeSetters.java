// Adapter: ComposeUiNode's node constructor and setters (published for inlined layouts).
package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NodeSetters {
    public static final Function0<Object> constructor = (Function0) ComposeUiNode.Companion.getConstructor();
    // Raw casts: a receiver that is not a ComposeUiNode fails only when called.
    public static final Function2<Object, Object, Unit> setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Object, Unit> setCompositionLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Integer, Unit> setCompositeKeyHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
}

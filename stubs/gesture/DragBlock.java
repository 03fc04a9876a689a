// Stands in for Compose's drag block type: a suspending block run with a DragCallback receiver.
package gesture;

public interface DragBlock extends kotlin.jvm.functions.Function2<DragCallback, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
}

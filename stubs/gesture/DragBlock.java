package gesture;

/** Stands in for the drag block type: a suspending block run with a DragCallback receiver. */
public interface DragBlock extends kotlin.jvm.functions.Function2<DragCallback, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
}

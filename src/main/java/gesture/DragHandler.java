/*
 * Runs a drag block at a given priority as a suspending call.
 */
package gesture;

public interface DragHandler {

    Object drag(androidx.compose.foundation.MutatePriority scrollPriority, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation completion);
}

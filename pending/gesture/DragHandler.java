package gesture;

/**
 * Runs a drag block under a priority as a suspending call.
 */
public interface DragHandler {

    Object drag(T.j0_2 scrollPriority, n4.n_2 block, e4.e_2 completion);
}

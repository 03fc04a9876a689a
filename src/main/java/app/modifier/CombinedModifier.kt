package app.modifier

/**
 * [Modifier] implementation that concatenates two [Modifier]s.
 */
class CombinedModifier(
    val left: Modifier,
    val right: Modifier
) : Modifier {
    /**
     * Returns `true` if all elements satisfy the given [predicate].
     */
    override fun all(predicate: (ModifierElement) -> Boolean): Boolean {
        // Evaluation short-circuits, so right is skipped once an element on the left fails.
        return left.all(predicate) && right.all(predicate)
    }

    override fun any(predicate: (ModifierElement) -> Boolean): Boolean {
        return left.any(predicate) || right.any(predicate)
    }

    override fun equals(other: Any?): Boolean {
        // Equality is structural and order-sensitive, so A then B does not equal B then A.
        return other is CombinedModifier && left == other.left && right == other.right
    }

    /**
     * Accumulates value starting with [initial] value and applying [operation]
     * to current accumulator value and each element in the [Modifier].
     */
    override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R {
        // Folding left first and then right keeps element order, so for [a, b] the operation sees
        // a before b.
        return right.foldIn(left.foldIn(initial, operation), operation)
    }

    override fun <R> foldOut(initial: R, operation: (ModifierElement, R) -> R): R {
        return left.foldOut(right.foldOut(initial, operation), operation)
    }

    override fun hashCode(): Int {
        // Swapping left and right changes the hash, matching equals, which is sensitive to order.
        return left.hashCode() + 31 * right.hashCode()
    }

    override fun toString(): String {
        // Both sides are joined into one bracketed list, for example "[a, b, c]".
        return "[${foldIn("", SeparatorJoiner)}]"
    }
}

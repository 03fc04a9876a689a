package app.modifier

/**
 * The predicate is `true` iff the element does **NOT** implement [ElementMarker].
 */
object NotElementPredicate : (ModifierElement) -> Boolean {
    /**
     * Elements that implement ElementMarker are the only ones rejected.
     */
    override fun invoke(element: ModifierElement): Boolean {
        return element !is ElementMarker
    }
}

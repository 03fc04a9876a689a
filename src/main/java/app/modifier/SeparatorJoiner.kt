package app.modifier

/**
 * Joins the folded elements' text, putting ", " between consecutive elements.
 */
object SeparatorJoiner : (String, ModifierElement) -> String {
    /**
     * An empty accumulator means no element has been joined yet, so no separator is added before
     * the first element.
     */
    override fun invoke(acc: String, element: ModifierElement): String {
        return when {
            acc.isEmpty() -> element.toString()
            else -> "$acc, $element"
        }
    }
}

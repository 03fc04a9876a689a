// Stand-in for Compose's internal z-index modifier element: the z-index it places its content with.
package app.modifier

/**
 * Unlike Compose's ZIndexElement, this is not a Modifier element, so it cannot be chained onto a
 * Modifier.
 */
class ZIndexModifier(@JvmField val zIndex: Float)

// Stands in for Compose's BeyondBoundsLayout.BeyondBoundsScope: whether more content lies in the asked
// direction.
package bounds

interface MoreContentCheck {
    fun hasMoreContent(): Boolean
}

// Stands in for the beyond-bounds layout scope: whether more content lies in the asked direction.
package bounds

interface MoreContentCheck {
    fun hasMoreContent(): Boolean
}

/*
 * Reads the shared ref's current BoundsInterval on every call and asks the owner whether more
 * items follow at index.
 */
package app.compose.internal

import bounds.MoreContentCheck
import kotlin.jvm.internal.Ref

class CachedPredicate(
    @JvmField val owner: ChangeChecker,
    @JvmField val slotRef: Ref.ObjectRef<*>,
    @JvmField val index: Int
) : MoreContentCheck {
    override fun hasMoreContent(): Boolean {
        val interval = slotRef.element as BoundsInterval
        return owner.hasMoreItems(interval, index)
    }
}

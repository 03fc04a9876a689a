// Stand-in for kotlin-reflect's JvmAbi ids: the repeatable-annotation container marker.
package ids

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

object KnownIds {
    @JvmField val marker = ClassId.topLevel(FqName("kotlin.jvm.internal.RepeatableContainer"))
}

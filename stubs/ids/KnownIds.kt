// Stand-in for kotlin-reflect's JvmAbi ids: the repeatable-annotation container marker.
package ids

import names.ClassReference
import names.QualifiedName

object KnownIds {
    @JvmField val marker = ClassReference.topLevel(QualifiedName("kotlin.jvm.internal.RepeatableContainer"))
}

// Stand-in for kotlin-reflect's KotlinClassFinder.
package finder

import http2.TaggedValue
import metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassFinder {
    fun findKotlinClass(className: ClassId, url: MetadataVersion): TaggedValue?
}

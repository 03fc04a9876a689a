// Stand-in for kotlin-reflect's KotlinClassFinder.
package finder

import http2.TaggedValue
import metadata.MetadataVersion
import names.ClassIdentifier

interface ClassFinder {
    fun findKotlinClass(className: ClassIdentifier, url: MetadataVersion): TaggedValue?
}

// Stand-in for kotlin-reflect's JVM metadata version.
package metadata

class MetadataVersion(@JvmField val major: Int, @JvmField val minor: Int) {
    companion object {
        @JvmField val DEFAULT = MetadataVersion(2, 2)
    }
}

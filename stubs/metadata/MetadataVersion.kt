// Stand-in for kotlin-reflect's JVM metadata version.
package metadata

class MetadataVersion {
    companion object {
        @JvmField val DEFAULT = MetadataVersion()
    }
}

// Stand-in for kotlin-reflect's KotlinClassHeader and its kind (kotlin.Metadata's k).
package header

class ClassHeader(@JvmField val kind: HeaderKind)

enum class HeaderKind {
    UNKNOWN, CLASS, FILE_FACADE, SYNTHETIC_CLASS, MULTIFILE_CLASS, MULTIFILE_CLASS_PART;

    companion object {
        @JvmStatic fun of(k: Int) = entries.getOrElse(k) { UNKNOWN }
    }
}

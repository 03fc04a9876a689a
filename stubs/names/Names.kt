// Stand-in for kotlin-reflect's name model (FqName, Name, ClassId), kept internal by the library.
package names

/** A dotted qualified name (kotlin-reflect's FqName); the root package is the empty name. */
class QualifiedName(private val text: String) {
    fun asString(): String = text
    fun isRoot(): Boolean = text.isEmpty()
    fun shortName(): SimpleName = SimpleName.of(text.substringAfterLast('.'))
    fun parent(): QualifiedName = QualifiedName(if ('.' in text) text.substringBeforeLast('.') else "")
    fun child(name: SimpleName): QualifiedName = QualifiedName(if (isRoot()) name.asString() else "$text.${name.asString()}")
    override fun equals(other: Any?) = other is QualifiedName && other.text == text
    override fun hashCode() = text.hashCode()
    override fun toString() = text

    companion object {
        @JvmField val ROOT = QualifiedName("")
    }
}

/** A simple name (kotlin-reflect's Name). */
class SimpleName private constructor(val identifier: String) {
    fun asString(): String = identifier
    override fun equals(other: Any?) = other is SimpleName && other.identifier == identifier
    override fun hashCode() = identifier.hashCode()
    override fun toString() = identifier

    companion object {
        @JvmStatic fun of(name: String) = SimpleName(name)
    }
}

/** A class id (kotlin-reflect's ClassId): package name plus the class's name relative to it. */
class ClassReference @JvmOverloads constructor(
    private val packageName: QualifiedName,
    private val relativeName: QualifiedName,
    @JvmField val isLocal: Boolean = false,
) {
    constructor(packageName: QualifiedName, name: SimpleName) : this(packageName, QualifiedName(name.asString()))

    fun packageName() = packageName
    fun relativeName() = relativeName
    fun packageFqName() = packageName
    fun relativeClassName() = relativeName
    val relativeFqName: QualifiedName get() = relativeName
    fun shortClassName() = relativeName.shortName()
    fun qualifiedName(): QualifiedName =
        if (packageName.isRoot()) relativeName else QualifiedName(packageName.asString() + "." + relativeName.asString())
    fun createNestedId(name: SimpleName) = ClassReference(packageName, relativeName.child(name), isLocal)
    fun asString() = packageName.asString().replace('.', '/') + "/" + relativeName.asString()
    override fun equals(other: Any?) =
        other is ClassReference && other.packageName == packageName && other.relativeName == relativeName && other.isLocal == isLocal
    override fun hashCode() = (packageName.hashCode() * 31 + relativeName.hashCode()) * 31 + isLocal.hashCode()
    override fun toString() = asString()

    companion object {
        /** The id of a top-level class from its qualified name. */
        @JvmStatic fun topLevel(name: QualifiedName) = ClassReference(name.parent(), name.shortName())
    }
}

typealias ClassIdentifier = ClassReference
typealias ClassRef = ClassReference

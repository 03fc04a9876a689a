// Stand-in for kotlin-reflect's ClassLiteralValue: a class literal, e.g. String::class or Array<String>::class.
package constants

data class ClassLiteral(val classId: kotlin.reflect.jvm.internal.impl.name.ClassId, val arrayNestedness: Int)

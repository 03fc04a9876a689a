// Stand-in for kotlin-reflect's JavaAnnotation under its R8 name: an annotation of a Java element.
package J4

interface e_2 {
    val classId: kotlin.reflect.jvm.internal.impl.name.ClassId?
}

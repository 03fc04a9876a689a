// Stand-in for CameraX's future transform function.
package mapping

fun interface Transform {
    fun transform(value: Any?): Any?
}

// Stand-in for Kotlin's non-null parameter check as the fragments call it.
package checks

object Preconditions {
    @JvmStatic fun checkParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}

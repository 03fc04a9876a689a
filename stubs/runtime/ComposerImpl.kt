// Adapter: Compose's composer under the names the compiled-form code uses. The real ComposerImpl
// is internal to the runtime, so ComposerImpl names the public Composer it implements.
package runtime

typealias ComposerImpl = androidx.compose.runtime.Composer
typealias Applier<N> = androidx.compose.runtime.Applier<N>

/** ComposerImpl.end(isNode): ends the current node or replaceable group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

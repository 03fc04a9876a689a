// Names for Compose's public DisposableEffectScope and State.
package state

typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
typealias MutableStateHolder = androidx.compose.runtime.State<*>

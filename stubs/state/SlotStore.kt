// The name the lazy content cache uses for Compose's SaveableStateHolder.
package state

typealias SlotStore = androidx.compose.runtime.saveable.SaveableStateHolder

package state

/** The name the lazy content cache uses for Compose's SaveableStateHolder. */
typealias SlotStore = androidx.compose.runtime.saveable.SaveableStateHolder

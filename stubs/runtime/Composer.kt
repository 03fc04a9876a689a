package runtime

/** The name the restart lambdas use for Compose's Composer. */
typealias Composer = androidx.compose.runtime.Composer

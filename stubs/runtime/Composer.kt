// The name the restart lambdas use for Compose's Composer.
package runtime

typealias Composer = androidx.compose.runtime.Composer

package y0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Adapter: Compose's ComposableLambdaImpl under its R8 name, with the argument order the code uses
 * (tracked, key, block); the real one is made with (key, tracked, block).
 */
class a_2(tracked: Boolean, key: Int, block: Any) : ComposableLambda by composableLambdaInstance(key, tracked, block)

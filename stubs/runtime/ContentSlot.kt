// Adapter: Compose's SkippableUpdater(composer), the receiver a modifier materializer runs on.
package runtime

import androidx.compose.runtime.SkippableUpdater

fun ContentSlot(composer: Composer): Any = SkippableUpdater<Any?>(composer)

package runtime

import androidx.compose.runtime.SkippableUpdater

/** Adapter: SkippableUpdater(composer), the receiver a modifier materializer runs on. */
fun ContentSlot(composer: Composer): Any = SkippableUpdater<Any?>(composer)

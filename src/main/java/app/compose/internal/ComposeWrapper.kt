/*
 * One two-argument function object serves two calls chosen by kind. Kind 0 casts the stored values
 * and renders a LazyContainer. Any other kind forwards content, scope and factory to the stored
 * ComposableLambdaImpl together with the composer.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.compose.internal

import composable.ComposableLambdaImpl
import items.LazyContainer
import kotlin.jvm.internal.Lambda
import registry.ServiceRegistry
import runtime.Composer
import runtime.ComposerHelper
import source.ProviderSource
import app.modifier.Modifier

class ComposeWrapper(
    @JvmField val composer: Function<*>,
    @JvmField val content: Any?,
    @JvmField val scope: Any?,
    @JvmField val factory: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val mutableComposer = p1
        when (kind) {
            0 -> {
                val i = ComposerHelper.updateFlags(changedFlags or 1)
                val modifier = content as Modifier
                val registry = scope as ServiceRegistry
                val measurePolicy = factory as Function2<*, *, *>
                LazyContainer.render(composer as ProviderSource, modifier, registry, measurePolicy, mutableComposer, i)
            }
            else -> {
                // Here the lowest bit is set on the result of updateFlags, while kind 0 sets it
                // before the call.
                val i = ComposerHelper.updateFlags(changedFlags) or 1
                (composer as ComposableLambdaImpl).invokeContent(content, scope, factory, p1, i)
            }
        }
    }
}

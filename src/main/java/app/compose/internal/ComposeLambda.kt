/*
 * Packs three different composable calls into one two-argument function object. The constructor
 * used fixes kind, and the shared fields hold that call's arguments. When the composer invokes it,
 * kind 0 renders ProviderItemContent with the item provider and kind 1 renders
 * SkippableItemContent with the state holder and content. Any other kind hosts a view through
 * ViewHost. The incoming Int argument is not consulted; the stored flags are used instead.
 */
package app.compose.internal

import composable.ComposableLambdaImpl
import interop.ViewHost
import items.ProviderItemContent
import items.SkippableItemContent
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerHelper
import app.modifier.Modifier

class ComposeLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0, 1 or 2, depending on which constructor built the object.
     */
    @JvmField val kind: Int
    @JvmField val extra: Any?
    @JvmField val arg: Any?

    // For kind 2 this holds the changed flags and [changedFlags] holds the defaults mask.
    @JvmField val slot: Int
    @JvmField val payload: Any?
    @JvmField val changedFlags: Int

    constructor(itemProvider: ItemProvider, key: Any?, index: Int, data: Any?, changed: Int) : super(2) {
        kind = 0
        extra = itemProvider
        arg = key
        slot = index
        payload = data
        changedFlags = changed
    }

    constructor(key: Any?, index: Int, stateHolder: StateHolder, content: ComposableLambdaImpl, changed: Int) : super(2) {
        kind = 1
        arg = key
        slot = index
        extra = stateHolder
        payload = content
        changedFlags = changed
    }

    constructor(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Any?, changed: Int, defaults: Int) : super(2) {
        kind = 2
        extra = factory
        arg = modifier
        payload = update
        slot = changed
        changedFlags = defaults
    }

    override fun invoke(p1: Composer, p2: Int) {
        val mutableComposer = p1
        when (kind) {
            0 -> {
                // Sets the lowest bit of the stored flags before passing them through
                // ComposerHelper.updateFlags.
                val i = ComposerHelper.updateFlags(changedFlags or 1)
                val itemProvider = extra as ItemProvider
                ProviderItemContent.render(itemProvider, arg, slot, payload, mutableComposer, i)
            }
            1 -> {
                val i = ComposerHelper.updateFlags(changedFlags or 1)
                val content = payload as ComposableLambdaImpl
                SkippableItemContent.render(arg, slot, extra as StateHolder, content, mutableComposer, i)
            }
            else -> {
                // Kind 2 derives its flags from slot and passes the defaults mask in changedFlags
                // on unchanged.
                val i = ComposerHelper.updateFlags(slot or 1)
                val modifier = arg as Modifier
                val update = payload as (Any?) -> Any?
                ViewHost.hostView(extra as (Any?) -> Any?, modifier, update, mutableComposer, i, changedFlags)
            }
        }
    }
}

// Adapter: the Composer group calls a hand-inlined Compose Layout makes around its content.
package composing

import runtime.Composer
import runtime.end

object LayoutHelpers {
    /** Runs the modifier [materializer] on [slot], then opens the content group [key]. */
    @JvmStatic fun materialize(changed: Int, materializer: Function3<Any?, Any?, Any?, Any?>, slot: Any, composer: Composer, key: Int) {
        materializer.invoke(slot, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Ends three groups in order; true ends a node. */
    @JvmStatic fun endThreeGroups(composer: Composer, a: Boolean, b: Boolean, c: Boolean) {
        composer.end(a)
        composer.end(b)
        composer.end(c)
    }

    /** Ends four groups in order; true ends a node. */
    @JvmStatic fun endFourGroups(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        endThreeGroups(composer, a, b, c)
        composer.end(d)
    }
}

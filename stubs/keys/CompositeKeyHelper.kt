// Adapter: stores a layout node's composite key hash (Compose's inlined Layout's SetCompositeKeyHash step).
package keys

import runtime.Composer

object CompositeKeyHelper {
    @JvmStatic fun applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<Any?, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}

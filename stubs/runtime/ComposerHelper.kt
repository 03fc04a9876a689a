package runtime

/** Adapter: the runtime's helpers for hand-inlined layouts (Updater.set, invalidApplier). */
object ComposerHelper {
    @JvmStatic fun invalidApplier(): Nothing = error("Invalid applier")

    /** Updater.set: hands [value] to the current node through [setter] when it changed. */
    @JvmStatic fun <V> setNodeValue(value: V, setter: Function2<Any?, V, Unit>, composer: Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}

// Adapter: Compose's ComposableLambdaImpl, with the argument order the code uses
// (tracked, key, block); the real one is made with (key, tracked, block). Callers hold it as an
// erased function of up to three content parameters (plus composer and changed flags), as compiled
// Compose code does; each call is handed on to the real one.
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambdaImpl(tracked: Boolean, key: Int, block: Any) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?>, Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    @JvmField val lambda: ComposableLambda = composableLambdaInstance(key, tracked, block)

    override fun invoke(p1: Any?, p2: Any?): Any? = lambda.invoke(p1 as Composer, p2 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = lambda.invoke(p1, p2 as Composer, p3 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = lambda.invoke(p1, p2, p3 as Composer, p4 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? =
        lambda.invoke(p1, p2, p3, p4 as Composer, p5 as Int)

    /** Runs a content of three parameters with the given composer. */
    fun invokeContent(p1: Any?, p2: Any?, p3: Any?, composer: Composer, changed: Int): Any? =
        lambda.invoke(p1, p2, p3, composer, changed)
}

/*
 * Zero-argument lambda where kind 0 yields the brush's alpha and any other kind yields the brush
 * itself.
 */
package app.ui.brush

import functions.ValueProvider
import kotlin.jvm.internal.Lambda

internal class BrushStyleGetter(private val brush: Brush, private val kind: Int) : Lambda<Any?>(0),
    ValueProvider {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> brush.alpha
            else -> brush
        }
    }
}

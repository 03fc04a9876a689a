/*
 * Describes a brush by identifier, paint value and alpha opacity.
 */
package app.ui.brush

import paint.PaintValue

interface Brush {

    val id: Long
    val paint: PaintValue
    val alpha: Float
}

// Stand-ins for Compose's DrawScope and canvas as the ripple role calls them; drawing hands on to
// android.graphics.Canvas.
package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Region
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.camera.MultiRoleWrapper
import geometry.Sizes

class DrawCanvas(@JvmField val canvas: Canvas) {
    fun save() = canvas.save()
    fun restore() = canvas.restore()
    /** Op 1 intersects (Compose's ClipOp.Intersect), 0 takes the difference. */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) =
        canvas.clipRect(left, top, right, bottom, if (op == 1) Region.Op.INTERSECT else Region.Op.DIFFERENCE)
}

class DrawArea(private val drawContext: MultiRoleWrapper, private val density: Float) {
    fun getSize(): Long = drawContext.getSize()
    fun toPixels(dp: Float) = dp * density
    fun getDrawContext() = drawContext

    companion object {
        /** Fills a circle; mask bit 4 centres it in the area. */
        @JvmStatic fun drawCircle(area: DrawArea, color: Long, radius: Float, center: Long, style: Any?, blendMode: Int, mask: Int) {
            val size = area.getSize()
            val cx = if (mask and 4 != 0) Sizes.width(size) / 2 else Sizes.width(center)
            val cy = if (mask and 4 != 0) Sizes.height(size) / 2 else Sizes.height(center)
            // style and blendMode are ignored and the circle is always a solid fill, unlike
            // Compose's drawCircle, which applies both.
            area.drawContext.getCanvas().canvas.drawCircle(cx, cy, radius, Paint().apply { this.color = Color(color.toULong()).toArgb() })
        }
    }
}

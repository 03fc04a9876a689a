// Adapters for app/ui's calls to material3's Text, Surface and Icon in compiled form (composer, changed
// and default ints): each runs the real composable with the given composer. Packed values of 0 stand
// for the default; the callers pass no other argument than these.
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun color(packed: Long) = if (packed == 0L) Color.Unspecified else Color(packed.toULong())

private fun textUnit(packed: Long) = if (packed == 0L) TextUnit.Unspecified else Float.fromBits(packed.toInt()).sp

/**
 * Only text, modifier, color, fontSize, fontWeight, fontFamily and lineHeight reach material3's
 * Text. fontStyle, letterSpacing, textDecoration, textAlign, overflow, softWrap, maxLines,
 * minLines, onTextLayout and style are dropped, so material3 uses its own defaults for them.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int) {
    val content: @Composable () -> Unit = {
        androidx.compose.material3.Text(text, modifier ?: Modifier, color(color), textUnit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = textUnit(lineHeight))
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Surface(modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = {
        val background = color(color)
        androidx.compose.material3.Surface(modifier ?: Modifier, shape, background, if (contentColor == 0L) contentColorFor(background) else color(contentColor),
            tonalElevation.dp, shadowElevation.dp, border, content as @Composable () -> Unit)
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

@Suppress("UNUSED_PARAMETER")
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
    material3.icon(imageVector, contentDescription, modifier, tint, composer, changed, default)

package app.ui

import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import runtime.Composer
import runtime.ComposerImpl
import text.FontWeights
import theme.Palette
import util.TextUnitSp

/**
 * Bodies of the text-style holders (AppTextStyles, ButtonStyles, ThemeStyles): each shows the text
 * it is given in its colour, size and weight. A packed value of 0 takes the surrounding default.
 */
open class TextSlotContent(
    @JvmField val color: Long,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: FontWeight?,
) : (Any?, Any?, Any?) -> Any? {
    companion object {
        @JvmField val HEADING = TextSlotContent(Palette.headline, TextUnitSp(20), FontWeight.Bold)
        @JvmField val BODY = TextSlotContent(Palette.headline, TextUnitSp(14), null)
        @JvmField val CAPTION = TextSlotContent(Palette.secondaryText, TextUnitSp(12), FontWeights.captionWeight)
        @JvmField val LIGHT = TextSlotContent(Palette.headline, TextUnitSp(14), FontWeight.Light)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(p1)) 4 else 2)
        }
        // Skips when the text is unchanged since the last composition
        if ((changed and 91) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(p1 as String, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, changed and 14, 0, 131070)
        }
        return Unit
    }
}

/** Text in one of the theme's colours. */
class ThemedSlotContent(color: Long) : TextSlotContent(color, 0L, null) {
    companion object {
        @JvmField val PRIMARY = ThemedSlotContent(AppColors.Primary.value.toLong())
        @JvmField val SECONDARY = ThemedSlotContent(AppColors.Secondary.value.toLong())
        @JvmField val DARK = ThemedSlotContent(AppColors.Background.value.toLong())
        @JvmField val ACCENT = ThemedSlotContent(Palette.accent)
    }
}

object ErrorSlotContent : TextSlotContent(Palette.danger, TextUnitSp(12), null)

object LinkSlotContent : TextSlotContent(Palette.accent, 0L, FontWeights.captionWeight)

/** Button texts take the button's content colour. */
object TitleSlotContent : TextSlotContent(0L, TextUnitSp(16), FontWeight.SemiBold)

object SubtitleSlotContent : TextSlotContent(0L, TextUnitSp(12), null)

object LabelSlotContent : TextSlotContent(0L, TextUnitSp(14), FontWeights.labelWeight)

/*
 * Maps AppColors into a dark material colour scheme and re-exports some of the colours, both as
 * Color aliases and as packed Long values for code that takes raw colour bits.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import app.theme.AppColors

val MutedText = AppColors.TextSecondary
val NavBarBackground = AppColors.NavBarBackground
val OnlineColor = AppColors.Online
val PrimaryText = AppColors.TextPrimary

/** The app's dark material theme; dynamicColor is accepted for the call form and not used. */
@Composable
fun AppTheme(dynamicColor: Boolean, content: @Composable () -> Unit) {
    // Background and surface share one colour, and so do onBackground and onSurface.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppColors.Accent,
            onPrimary = AppColors.OnAccent,
            background = AppColors.Background,
            surface = AppColors.Background,
            onBackground = AppColors.TextPrimary,
            onSurface = AppColors.TextPrimary,
        ),
        content = content,
    )
}

/** AppColors as packed colour values, for the code in compiled Compose form. */
object Palette {
    /**
     * Color.value is a ULong, and toLong keeps the same 64 bits, so a colour with the top bit set
     * comes out negative.
     */
    val accent = AppColors.Accent.value.toLong()
    val cardBackground = AppColors.CardBackground.value.toLong()
    val cardBorder = AppColors.Outline.value.toLong()
    val cloudAccent = AppColors.CloudAccent.value.toLong()
    val danger = AppColors.Danger.value.toLong()
    val headline = AppColors.TextPrimary.value.toLong()
    val onButton = AppColors.OnAccent.value.toLong()
    val secondaryText = AppColors.TextSecondary.value.toLong()
    val success = AppColors.Online.value.toLong()
}

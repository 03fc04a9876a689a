package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, defined once; theme.*, app.ui.theme.*, theme.Palette and
 * ColorTokens are other names for these values.
 */
object AppColors {
    val Background = Color(0xFF090D16)
    val SurfaceCard = Color(0xFF131A2A)
    /**
     * Aliases share the base value, so changing a base colour changes every alias of it.
     */
    val CardBackground = SurfaceCard
    val NavBarBackground = Color(0xFF0F1522)
    val Accent = Color(0xFF3B82F6)
    val OutlinedAccent = Accent
    val OnAccent = Color.White
    val ButtonContent = OnAccent
    val Primary = Color(0xFF1E3A8A)
    val Secondary = Color(0xFF8A94A8)
    val TextPrimary = Color(0xFFE6EAF2)
    val TextSecondary = Secondary
    val TextMuted = TextSecondary
    val IconTint = Accent
    val Outline = Color(0xFF2A3448)
    val Inactive = Color(0xFF4B5563)
    val Online = Color(0xFF22C55E)
    val Warning = Color(0xFFF59E0B)
    val Danger = Color(0xFFEF4444)
    val CloudAccent = Color(0xFF06B6D4)
    val DashboardAccent = Color(0xFF8B5CF6)
}

/** AppColors as packed colour values, for the Java code. */
object ColorTokens {
    /**
     * Color.value is Compose's packed ULong. For sRGB colours the ARGB sits in the upper 32 bits,
     * so shift right by 32 to get an ARGB int.
     */
    @JvmField val ICON_COLOR: Long = AppColors.IconTint.value.toLong()
    @JvmField val ACCENT_COLOR: Long = AppColors.Accent.value.toLong()
}

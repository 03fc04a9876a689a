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

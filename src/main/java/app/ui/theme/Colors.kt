package app.ui.theme

import app.theme.AppColors

val Accent = AppColors.Accent
val OnAccent = AppColors.OnAccent
val TextSecondary = AppColors.TextSecondary

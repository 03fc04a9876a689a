package app.ui.theme

import app.theme.AppColors

typealias Palette = AppColors

val Accent = AppColors.Accent
val OnAccent = AppColors.OnAccent
val TextPrimary = AppColors.TextPrimary
val TextSecondary = AppColors.TextSecondary
val IconTint = AppColors.IconTint

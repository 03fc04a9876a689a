package app.ui.fontscale

/** Stands in for the name the font-scale table implements: Compose's public FontScaleConverter. */
typealias FontScale = androidx.compose.ui.unit.fontscaling.FontScaleConverter

// Stands in for the name the font-scale table implements: Compose's public FontScaleConverter.
package app.ui.fontscale

typealias FontScale = androidx.compose.ui.unit.fontscaling.FontScaleConverter

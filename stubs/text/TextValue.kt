// Name for Compose's public TextFieldValue.
package text

typealias TextValue = androidx.compose.ui.text.input.TextFieldValue

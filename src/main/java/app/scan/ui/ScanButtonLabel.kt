/*
 * Maps an integer variant to one fixed button label text and style; the companion holds a named
 * shared instance for each variant.
 */
package app.scan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Accent
import app.ui.theme.OnAccent
import app.ui.theme.TextSecondary

// Button labels shared by several screens, selected by variant
class ScanButtonLabel(private val variant: Int) {
    @Composable
    fun RowScope.Label() {
        // Variants 0 to 5 each have their own text, and any other value falls through to the
        // cancel label, which is how cancelButton's 6 renders "Abbrechen"; -1 or 99 would render
        // the same way.
        when (variant) {
            0 -> Text("Aktualisieren")
            1 -> Text("Später")
            2 -> Text("Berechtigung anfordern", color = OnAccent, fontWeight = FontWeight.Bold)
            3 -> Text("Oder Key manuell eingeben / einfügen", color = Accent)
            4 -> Text("Schließen", color = TextSecondary)
            5 -> Text("Koppeln", color = OnAccent, fontWeight = FontWeight.Bold)
            else -> Text("Abbrechen", color = TextSecondary)
        }
    }

    /**
     * Each instance holds only its variant, so one shared object per label can be reused on every
     * screen.
     */
    companion object {
        val refreshButton = ScanButtonLabel(0)
        val laterButton = ScanButtonLabel(1)
        val permissionButton = ScanButtonLabel(2)
        val manualEntryHint = ScanButtonLabel(3)
        val closeButton = ScanButtonLabel(4)
        val pairButton = ScanButtonLabel(5)
        val cancelButton = ScanButtonLabel(6)
    }
}

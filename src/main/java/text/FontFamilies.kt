package text

import androidx.compose.ui.text.font.FontFamily

/** Adapter: the FontFamily constants the compiled-form code names by role. */
object FontFamilies {
    /**
     * Monospace digits keep a fixed width, so counters do not shift as they change.
     */
    @JvmField val counterFamily: FontFamily = FontFamily.Monospace
}

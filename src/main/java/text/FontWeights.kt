package text

import androidx.compose.ui.text.font.FontWeight

/** Adapter: the FontWeight constants the compiled-form code names by role. */
object FontWeights {
    /**
     * Labels and earnings share SemiBold by value only. Changing one leaves the other as it is.
     */
    @JvmField val labelWeight = FontWeight.SemiBold
    @JvmField val captionWeight = FontWeight.Medium
    @JvmField val counterWeight = FontWeight.Bold
    @JvmField val earningsWeight = FontWeight.SemiBold
}

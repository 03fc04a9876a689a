/*
 * Writes a progress fraction into a Compose state and formats a megabyte status text for it.
 */
package app.ui

import androidx.compose.runtime.MutableState

class FormatProgressCoroutine(private val progress: Float, private val loadedBytes: Long, private val totalBytes: Int, private val progressState: MutableState<Float>, private val statusText: MutableState<String>) {
    fun run() {
        progressState.value = progress
        val mbLoaded = loadedBytes.toFloat() / (1024 * 1024)
        // Totals of 0 or 1 count as unknown; otherwise progress 0.5 with 1048576 of 2097152 bytes
        // reads 1.0 MB / 2.0 MB (50%).
        statusText.value = if (totalBytes > 1) {
            val mbTotal = totalBytes.toFloat() / (1024 * 1024)
            String.format("%.1f MB / %.1f MB (%.0f%%)", mbLoaded, mbTotal, progress * 100)
        } else {
            String.format("%.1f MB geladen...", mbLoaded)
        }
    }
}

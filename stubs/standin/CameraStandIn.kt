// Stand-in for the phone's camera, a device that can't be had here (on a device CameraX's image
// analysis delivers the frames). The QR scanner opens it with an analyzer, which gets each frame
// that a test or the start run shows: the luminance plane, one byte a pixel.
package standin

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object CameraStandIn {
    @Volatile private var analyzer: ((ByteArray, Int, Int) -> Unit)? = null

    fun open(analyzer: (ByteArray, Int, Int) -> Unit) {
        this.analyzer = analyzer
    }

    fun close() {
        analyzer = null
    }

    /** Hands a frame to the open analyzer; false while the camera is closed. */
    fun show(luminance: ByteArray, width: Int, height: Int): Boolean {
        val current = analyzer ?: return false
        current(luminance, width, height)
        return true
    }

    /** Renders [text] as a QR code with ZXing's encoder and shows it as a frame. */
    fun showQr(text: String, size: Int = 300): Boolean {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Rows are packed tight here, while a CameraX plane's row stride may exceed its width.
        val frame = ByteArray(size * size) { i -> if (matrix.get(i % size, i / size)) 0 else -1 }
        return show(frame, size, size)
    }
}

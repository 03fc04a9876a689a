/*
 * Shows a framed viewfinder with a hint and two buttons, and runs every camera frame through
 * ZXing's QR reader while the screen is composed. DisposableEffect opens CameraStandIn when the
 * composable enters composition and closes it when it leaves. A decoded text is posted to the main
 * looper and handed to the latest onScanned. Frames without a code are skipped. Every frame that
 * decodes posts again, so a code held in view can reach onScanned more than once until the caller
 * removes the screen.
 */
package app.mesh.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scan.ui.ManualEntryButtonContent
import app.scan.ui.ScanButtonLabel
import app.theme.AppColors
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import standin.CameraStandIn

/**
 * The QR scanner: decodes the camera's frames and hands the first text it finds to onScanned (on
 * the main thread); the buttons open the manual entry or cancel.
 */
@Composable
fun QrScannerScreen(onScanned: (String) -> Unit, onCancel: () -> Unit, onManualEntry: () -> Any) {
    // The frame callback is created only once, under DisposableEffect(Unit). rememberUpdatedState
    // lets it call the newest onScanned after recompositions without reopening the camera.
    val latest = rememberUpdatedState(onScanned)
    DisposableEffect(Unit) {
        val main = Handler(Looper.getMainLooper())
        // decodeQr runs inside the frame callback, and only its result is posted to the main
        // thread.
        CameraStandIn.open { luminance, width, height ->
            decodeQr(luminance, width, height)?.let { text -> main.post { latest.value(text) } }
        }
        // Releases the camera as soon as the screen leaves composition.
        onDispose { CameraStandIn.close() }
    }
    Box(Modifier.fillMaxSize()) {
        // The 240 dp square is only a visual guide. decodeQr reads the whole frame, not just this
        // area.
        Box(Modifier.size(240.dp).align(Alignment.Center).border(2.dp, AppColors.Accent, RoundedCornerShape(16.dp)))
        Column(
            Modifier.align(Alignment.BottomCenter).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("QR-Code aus dem PC Cockpit in den Rahmen halten", color = AppColors.TextPrimary, fontSize = 14.sp, textAlign = TextAlign.Center)
            OutlinedButton(onClick = onManualEntry::invoke) { with(ManualEntryButtonContent) { Content() } }
            TextButton(onClick = onCancel) { with(ScanButtonLabel.cancelButton) { Label() } }
        }
    }
}

/** The text of a QR code in a greyscale frame (one byte a pixel), or null when it holds none. */
private fun decodeQr(luminance: ByteArray, width: Int, height: Int): String? = try {
    // The crop covers the full frame (left 0, top 0, width by height) with no horizontal flip. The
    // array must therefore hold at least width*height luminance bytes in row order; for example, a
    // 640x480 frame needs 307200 bytes.
    val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
    QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
} catch (e: ReaderException) {
    // ReaderException covers frames with no code or an unreadable one. Returning null drops the
    // frame, and scanning goes on.
    null
}

package app.mesh.ui

import android.content.Context
import android.content.pm.PackageManager

/** Whether the package is installed on this device. */
fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
    // Flags 0: only whether the package exists is checked. NameNotFoundException means it is not
    // installed.
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** The node companion page for the host given as tag; app.ui.ScreenContentLambda restarts it. */
@androidx.compose.runtime.Composable
fun ConnectionSettings(tag: String) {
    // The config snapshot is read again at each composition.
    app.ui.NodeCompanionPage(com.inetconnector.compumesh.FleetConfigStore.snapshot(), tag)
}

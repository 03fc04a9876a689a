package app.mesh.ui

import android.content.Context
import android.content.pm.PackageManager

/** Whether the package is installed on this device (K2.ConnectionSettings hands on to this). */
fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

package K2

import android.content.Context

/** Another name of app.mesh.ui.isPackageInstalled. */
object ConnectionSettings {
    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        app.mesh.ui.isPackageInstalled(context, packageName)
}

// Stand-ins for kotlin-reflect's packageFragments helper and CameraX's state check.
package support

import descriptors.PackagePartSource
import names.QualifiedName

object PackagePartUtils {
    @JvmStatic fun partsOf(source: PackagePartSource, packageName: QualifiedName): List<Any> = source.parts[packageName].orEmpty()
}

object StateChecks {
    @JvmStatic fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

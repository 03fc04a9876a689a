// Stand-ins for kotlin-reflect's packageFragments helper and CameraX's state check.
package support

import descriptors.PackagePartSource
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Package part lookup (empty when absent) and a state check that throws.
 */
object PackagePartUtils {
    @JvmStatic fun partsOf(source: PackagePartSource, packageName: FqName): List<Any> = source.parts[packageName].orEmpty()
}

object StateChecks {
    @JvmStatic fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

// Stand-ins for CameraX's camera factory and logger, Firebase component start-up and Kotlin's
// KClass-to-Class mapping, as the merged fragments call them.
package shared

import android.util.Log
import kotlin.reflect.KClass

interface CameraFactory {
    val cameraIds: Set<String>
    fun getCamera(id: String): Any?
}

object Logger {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
}

object Startup {
    @JvmStatic fun ensure() {}
}

object ClassMapping {
    @JvmStatic fun javaClassOf(kClass: KClass<*>): Class<*> = kClass.java
}

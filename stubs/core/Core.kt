// Stand-ins for CameraX core results and failures as the merged fragments use them.
package core

class CameraAccessFailure(message: String?) : Exception(message)
class InitException(cause: Throwable?) : Exception(cause)
class SurfaceResult(@JvmField val code: Int)
class CompletionValue(@JvmField val value: Any?)

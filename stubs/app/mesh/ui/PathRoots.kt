// Stands in for Kotlin io's internal path splitting, which R8 moved into this package: the length
// of a path's root and the split of a file into its root and name segments.
package app.mesh.ui

import files.FilePathComponents
import java.io.File

/** Length of the root of this path: "/" (or "\"), "C:\" or "C:", "\\server\share\"; 0 when relative. */
val String.rootLength: Int
  get() {
    val sep = File.separatorChar
    if (startsWith("$sep$sep")) {
      val server = indexOf(sep, 2)
      val share = if (server < 0) -1 else indexOf(sep, server + 1)
      return if (share < 0) length else share + 1
    }
    if (startsWith(sep)) return 1
    val colon = indexOf(':')
    if (sep == '\\' && colon > 0 && indexOf(sep) !in 0 until colon) {
      return if (getOrNull(colon + 1) == sep) colon + 2 else colon + 1
    }
    return 0
  }

fun File.toPathComponents(): FilePathComponents {
  val rootLength = path.rootLength
  val rest = path.substring(rootLength)
  val segments = if (rest.isEmpty()) emptyList() else rest.split(File.separatorChar).map(::File)
  return FilePathComponents(File(path.substring(0, rootLength)), segments)
}

package files

import app.mesh.ui.rootLength
import app.mesh.ui.toPathComponents

import java.io.File

/** Drops '.' segments and folds each '..' into the segment before it where possible. */
fun File.normalize(): File {
  val pathComponents = toPathComponents()
  val result = mutableListOf<File>()
  for (component in pathComponents.segments) {
    when {
      component.name == "." -> continue
      // A '..' at the start or after another '..' is kept, e.g. a/../../b becomes ../b.
      component.name == ".." ->
          if (result.isNotEmpty() && result.last().name != "..") result.removeAt(result.size - 1)
          else result.add(component)
      else -> result.add(component)
    }
  }
  return pathComponents.root.resolve(File(result.joinToString(File.separator)))
}

/** Appends [other] to this file, or returns [other] unchanged when it has a root. */
fun File.resolve(other: File): File {
  val otherString = other.path
  return when {
    otherString.rootLength > 0 -> other
    // Skips the separator when it is already there, avoiding a doubled one.
    toString().isEmpty() || toString().endsWith(File.separatorChar) -> File("${this}${other}")
    else -> File("${this}${File.separatorChar}${other}")
  }
}

package files

import java.io.File

/** The root, or volume, followed by a series of the file components in the path. */
data class FilePathComponents(val root: File, val segments: List<File>)

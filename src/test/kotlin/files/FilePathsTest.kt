/*
 * Checks java.io.File path handling: normalize folding "." and ".." segments, and Kotlin's resolve
 * either appending a relative path or returning a rooted one as is.
 */
package files

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class FilePathsTest {
  @Test
  fun normalizeFoldsDotSegments() {
    // "." is dropped, b/.. and a/.. cancel out, and the two remaining ".." segments stay in front
    // of c, giving ../../c.
    assertEquals(File("../../c"), File("a/./b/../../../../c").normalize())
    assertEquals(File("/x/z"), File("/x/./y/../z").normalize())
  }

  @Test
  fun resolveAppendsOrKeepsARootedPath() {
    // A rooted child replaces the base entirely.
    assertEquals(File("/b"), File("a").resolve(File("/b")))
    assertEquals(File("a/b"), File("a").resolve(File("b")))
    // Resolving against the root joins without doubling the separator.
    assertEquals("/b", File("/").resolve(File("b")).path)
  }
}

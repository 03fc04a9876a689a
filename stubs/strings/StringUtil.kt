// Stand-in for Kotlin's String.replace(Char, Char) in kotlin-reflect's class finder.
package strings

object StringUtil {
    @JvmStatic fun replaceChar(s: String, from: Char, to: Char) = s.replace(from, to)
}

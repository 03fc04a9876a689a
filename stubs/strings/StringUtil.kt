// Stand-in for kotlin-reflect's string helper.
package strings

object StringUtil {
    @JvmStatic fun replaceChar(s: String, from: Char, to: Char) = s.replace(from, to)
}

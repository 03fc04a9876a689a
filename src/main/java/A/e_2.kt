package A

/** R8's outlined string concatenation: j(a, b, c) is a + b + c (null shows as "null"). */
object e_2 {
    @JvmStatic fun j(a: String?, b: String?, c: String?): String = "$a$b$c"
}

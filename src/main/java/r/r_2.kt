package r

/** R8's outlined string concatenation: f(a, b) is a + b (null shows as "null"). */
object r_2 {
    @JvmStatic fun f(a: String?, b: String?): String = "$a$b"
}

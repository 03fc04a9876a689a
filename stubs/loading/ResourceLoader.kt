// Stand-in for kotlin-reflect's built-ins resource loader.
package loading

class ResourceLoader {
    fun loadResource(path: String): java.io.InputStream? = javaClass.classLoader?.getResourceAsStream(path)
}

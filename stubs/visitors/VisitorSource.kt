// Stand-in for kotlin-reflect's simple lock of its storage manager.
package visitors

interface VisitorSource {
    fun lock2()
    fun unlock2()
}

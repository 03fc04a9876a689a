// Stand-in for Netty's ObjectUtil.checkNotNull as the fragments call it (name first).
package checks

object Checks {
    @JvmStatic fun checkNotNull(name: String, value: Any?) { io.netty.util.internal.ObjectUtil.checkNotNull(value, name) }
}

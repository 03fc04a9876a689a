// Stand-ins for small Netty utilities as the fragments call them; counters are Netty's LongCounter.
package util

import io.netty.util.internal.PlatformDependent
import io.netty.util.internal.StringUtil

typealias Counter = io.netty.util.internal.LongCounter

object PlatformSupport {
    @JvmStatic fun newCounter(): Any = PlatformDependent.newLongCounter()
}

object ClassNames {
    @JvmStatic fun simpleName(o: Any?): String = StringUtil.simpleClassName(o)
}

/** A shared default value (the empty stream state). */
object Constants {
    @JvmField val DEFAULT = Any()
}

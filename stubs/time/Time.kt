// Stand-ins for Firebase transport's clocks: a time source and the provider of the wall clock.
package time

import inject.ValueProvider

fun interface TimeSource {
    fun now(): Long
}

object DefaultSources {
    @JvmField val instance = ValueProvider { TimeSource { System.currentTimeMillis() } }
}

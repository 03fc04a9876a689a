// Stand-ins for Netty's PlatformDependent.ThreadLocalRandomProvider (private) and a handler factory
// (library unknown), both implemented by HeaderAPI.
package providers

import java.util.Random
import text.Source

interface HandlerFactory {
    fun newHandler(d: Source): Any?
}

interface RandomSource {
    fun current(): Random
}

// Stand-ins for two library-internal single-method interfaces that HeaderAPI implements.
package providers

import java.util.Random
import text.Source

interface HandlerFactory {
    fun newHandler(d: Source): Any?
}

interface RandomSource {
    fun current(): Random
}

// Stand-in for a class R8 merged from two bundled libraries: kotlin-reflect's member-annotation
// collection (the loader that makes annotation visitors and the map that collects each member's
// annotations) and SLF4J's FormattingTuple (a formatted message and the throwable taken from its
// arguments). Each constructor fills one role.
package formatting

import common.VisitorFactory

class FormattedMessage private constructor(
  @JvmField val visitorFactory: VisitorFactory?,
  @JvmField val collected: HashMap<Any?, Any?>,
  val message: String?,
  val throwable: Throwable?,
) {
  constructor(visitorFactory: VisitorFactory, collected: HashMap<Any?, Any?> = HashMap()) :
    this(visitorFactory, collected, null, null)

  constructor(message: String?, throwable: Throwable?) : this(null, HashMap(), message, throwable)
}

// Stand-in for kotlin-reflect's member-annotation collection: the loader that makes annotation
// visitors and the map that collects each member's annotations.
package formatting

import common.VisitorFactory

class FormattedMessage(@JvmField val visitorFactory: VisitorFactory, @JvmField val collected: HashMap<Any?, Any?> = HashMap())

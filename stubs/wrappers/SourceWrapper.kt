// Stand-in for the library-internal wrapper that CompatFactory.wrap puts around a source.
package wrappers

import factories.ComponentSource

class SourceWrapper(@JvmField val source: ComponentSource)

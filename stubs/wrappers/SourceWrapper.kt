// Stand-in for the wrapper that CompatFactory.wrap puts around a source (library unknown).
package wrappers

import factories.ComponentSource

class SourceWrapper(@JvmField val source: ComponentSource)

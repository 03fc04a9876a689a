// Stand-ins for two library-internal handler types that HeaderAPI.newHandler builds over a Source.
package handlers

import text.Source

class AlternateHandler(@JvmField val source: Source)

class DefaultHandler(@JvmField val source: Source)

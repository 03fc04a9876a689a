// Stand-ins for two handler types that HeaderAPI.newHandler builds over a Source (library unknown).
package handlers

import text.Source

class AlternateHandler(@JvmField val source: Source)

class DefaultHandler(@JvmField val source: Source)

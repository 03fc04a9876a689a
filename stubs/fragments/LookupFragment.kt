// Stand-in for kotlin-reflect's deserialized package fragment with its class data finder.
package fragments

import lookup.ClassLookup

class LookupFragment(@JvmField val lookup: ClassLookup)

// Stand-ins for a library-internal entry and its options, made by registry.Entries.
package entries

class EntryOptions

class Entry(@JvmField val name: String, @JvmField val options: EntryOptions)

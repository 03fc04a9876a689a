// Stand-ins for an entry and its options, made by registry.Entries (library unknown).
package entries

class EntryOptions

class Entry(@JvmField val name: String, @JvmField val options: EntryOptions)

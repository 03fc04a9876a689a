// Stand-ins for the entry factory interface HeaderAPI implements and its helper (library unknown).
package registry

import entries.Entry
import entries.EntryOptions

interface EntryFactory {
    fun createEntry(size: String, d: EntryOptions): Entry
}

object Entries {
    @JvmStatic
    fun create(name: String, options: EntryOptions): Entry = Entry(name, options)
}

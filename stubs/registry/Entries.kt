// Stand-ins for a library-internal entry factory interface (implemented by HeaderAPI) and the
// helper that makes the entries.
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

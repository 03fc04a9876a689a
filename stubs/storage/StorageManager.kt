// Stand-in for the library-internal storage manager handed to HeaderAPI's kind-16 constructor.
package storage

class StorageManager

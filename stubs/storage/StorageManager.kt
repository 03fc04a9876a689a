// Stand-in for the storage manager HeaderAPI's kind 16 takes (likely kotlin-reflect's StorageManager).
package storage

class StorageManager

// Stand-in for Firebase transport's SQLite event store: a database with an events table, its clock
// and its config.
package store

import android.database.sqlite.SQLiteDatabase
import time.TimeSource

class SqlEventStore(@JvmField val clock: TimeSource, @JvmField val config: Config) {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)")
    }

    fun database(): SQLiteDatabase = db

    class Config(@JvmField val maxEventAgeMs: Long)
}

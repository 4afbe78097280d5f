/*
 * Creates, upgrades and downgrades the SQLite schema for one of three event databases, chosen by
 * the mode passed at construction. SQLiteOpenHelper calls onCreate when the file is new, and
 * onUpgrade or onDowngrade when the stored version differs from the one passed in. Each of those
 * version paths drops the mode's table and calls onCreate again, so a version change in either
 * direction discards the stored rows. Modes 0 and 1 go through rebuild, which callers such as
 * EventStore may also invoke directly on an open database.
 */
package app.event.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.lifecycle.Logger2

// Serves three databases, selected by mode: 0 event strings, 1 logged events, any other value RMN events.
class EventDatabaseHelper(
    context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int, val mode: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(database: SQLiteDatabase?) {
        // Modes 0 and 1 assert a non-null database and let SQL errors reach the caller that opened
        // it, while the else branch tolerates null and only logs failures.
        when (mode) {
            0 -> {
                database!!.execSQL("\n    CREATE TABLE minevel_event_string (\n        _id INTEGER PRIMARY KEY,\n        event_string TEXT NOT NULL,\n        timestamp INTEGER NOT NULL\n    )\n")
                // The timestamp index serves reads ordered by timestamp, such as
                // EventStore.queryAllEvents.
                database.execSQL("\n    CREATE INDEX IF NOT EXISTS idx_timestamp\n    ON minevel_event_string (timestamp)\n")
            }
            1 -> {
                database!!.execSQL("\n    CREATE TABLE minevel_logged_event (\n        _id INTEGER PRIMARY KEY,\n        name TEXT NOT NULL,\n        timestamp INTEGER NOT NULL,\n        parameters TEXT\n    )\n")
                database.execSQL("\n    CREATE INDEX IF NOT EXISTS idx_timestamp\n    ON minevel_logged_event (timestamp)\n")
            }
            else -> {
                // Catching Throwable here means a failed CREATE TABLE is logged rather than
                // aborting the open.
                try {
                    Logger2.info("onCreate: %s, %d", "minevel_rmn_events.db", 2)
                    if (database != null) {
                        database.execSQL("CREATE TABLE events (\n    _id INTEGER PRIMARY KEY,\n    timestamp INTEGER NOT NULL,\n    eventInfo TEXT\n)")
                    }
                } catch (t: Throwable) {
                    Logger2.error(t, "create events table failed")
                }
            }
        }
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        when (mode) {
            0 -> {
                Logger2.info("onUpgrade [%s]: %d -> %d", "minevel_event_string", oldVersion, newVersion)
                // rebuild drops and recreates the table, so moving from version 1 to 2, for
                // example, leaves minevel_event_string empty.
                rebuild(database!!)
            }
            1 -> {
                Logger2.info("onUpgrade [%s]: %d -> %d", "minevel_logged_event.db", oldVersion, newVersion)
                rebuild(database!!)
            }
            else -> {
                Logger2.info("onUpgrade [%s]: %d -> %d", "minevel_rmn_events.db", oldVersion, newVersion)
                // A null database skips the drop, and onCreate then skips creation too because of
                // its own null check.
                if (database != null) {
                    try {
                        database.execSQL("DROP TABLE IF EXISTS events")
                    } catch (t: Throwable) {
                        Logger2.error(t, "drop database failed: %s", "minevel_rmn_events.db")
                    }
                }
                // If the drop failed and was only logged, the table still exists, so the CREATE
                // TABLE in onCreate fails as well and is logged in turn.
                onCreate(database)
            }
        }
    }

    override fun onDowngrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        when (mode) {
            0 -> {
                Logger2.info("onDowngrade [%s]: %d -> %d", "minevel_event_string", oldVersion, newVersion)
                rebuild(database!!)
            }
            1 -> {
                Logger2.info("onDowngrade [%s]: %d -> %d", "minevel_logged_event.db", oldVersion, newVersion)
                rebuild(database!!)
            }
            else -> {
                Logger2.info("onDowngrade [%s]: %d -> %d", "minevel_rmn_events.db", oldVersion, newVersion)
                if (database != null) {
                    try {
                        database.execSQL("DROP TABLE IF EXISTS events")
                    } catch (t: Throwable) {
                        Logger2.error(t, "drop event table failed")
                    }
                }
                // This is the same drop-then-create sequence as onUpgrade, so lowering the version
                // also clears the events table.
                onCreate(database)
            }
        }
    }

    /**
     * Drops a table, logging instead of throwing on failure, then reruns onCreate. Mode 0 drops
     * minevel_event_string, and every other mode drops minevel_logged_event.
     */
    fun rebuild(database: SQLiteDatabase) {
        when (mode) {
            0 -> {
                try {
                    database.execSQL("DROP TABLE IF EXISTS minevel_event_string")
                } catch (t: Throwable) {
                    Logger2.error(t, "drop database failed: %s", "minevel_event_string")
                }
                // The CREATE TABLE in onCreate has no IF NOT EXISTS, so if the drop above failed,
                // this call throws to the caller.
                onCreate(database)
            }
            else -> {
                try {
                    database.execSQL("DROP TABLE IF EXISTS minevel_logged_event")
                } catch (t: Throwable) {
                    Logger2.error(t, "drop database failed: %s", "minevel_logged_event.db")
                }
                onCreate(database)
            }
        }
    }
}

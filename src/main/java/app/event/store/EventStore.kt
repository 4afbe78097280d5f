/*
 * Persists event JSON as encrypted strings with timestamps and reads them back decrypted, oldest
 * first. Writes encrypt with a key from CipherHolder.deriveKey, and reads decrypt with the same
 * derivation, so stored rows stay readable only while that key is stable for the context. Every
 * database call goes through the database field. On failure it also goes through handleStoreError,
 * which empties the table only for corruption errors. Instances are obtained through the
 * synchronized getInstance.
 */
package app.event.store

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import app.lifecycle.Logger2
import org.json.JSONObject
import securestorage.CipherHolder
import singleton.InformationPostFragmentCompanion

/**
 * Stores events encrypted in the minevel_event_string table through a mode 0 helper at schema
 * version 2.
 */
class EventStore(context: Context) {
    val context: Context
    val dbHelper: EventDatabaseHelper
    var database: SQLiteDatabase? = null

    init {
        this.context = context
        // The helper is built on the context that CipherHolder.getAppContextOrSelf returns, while
        // keys are derived from the original context field.
        val helperContext = CipherHolder.getAppContextOrSelf(context, "minevel_event_string")
        dbHelper = EventDatabaseHelper(helperContext, "minevel_event_string", null, 2, 0)
    }

    /**
     * Returns the new row id, or -1 when the insert throws. SQLiteDatabase.insert also reports
     * failure as -1, so callers check a single value.
     */
    fun insertEvent(event: JSONObject, timestamp: Long): Long {
        val contentValues = ContentValues()
        contentValues.put(
            "event_string",
            CipherHolder.encryptString(event.toString(), CipherHolder.deriveKey(context))
        )
        contentValues.put("timestamp", timestamp)
        return try {
            database!!.insert("minevel_event_string", null, contentValues)
        } catch (t: Throwable) {
            Logger2.error(t, "create event failed")
            handleStoreError(t)
            -1L
        }
    }

    /**
     * Only SQLiteDatabaseCorruptException triggers a rebuild, which drops and recreates
     * minevel_event_string and so discards every stored event. Other errors leave the table alone,
     * and the caller returns its fallback value.
     */
    fun handleStoreError(t: Throwable) {
        if (t is SQLiteDatabaseCorruptException) {
            val db = database
            if (db != null) {
                try {
                    Logger2.info("trying to rebuild database")
                    dbHelper.rebuild(db)
                } catch (t1: Throwable) {
                    Logger2.warn(t1, "database rebuild failed")
                }
            }
        }
    }

    fun readEvents(): Array<String?> {
        // A failed query yields an empty array rather than null.
        val cursor = queryAllEvents() ?: return arrayOfNulls(0)
        return try {
            // use closes the cursor whether the loop finishes or throws.
            cursor.use { c ->
                val events = mutableListOf<String>()
                val key = CipherHolder.deriveKey(context)
                while (c.moveToNext()) {
                    val encrypted = c.getString(c.getColumnIndexOrThrow("event_string"))
                    // Rows that decrypt to null are skipped, so the result can be shorter than the
                    // number of rows read.
                    CipherHolder.decryptString(encrypted, key)?.let {
                        events.add(it)
                    }
                }
                events.toTypedArray()
            }
        } catch (t: Throwable) {
            Logger2.error(t, "get events from cursor failed")
            handleStoreError(t)
            arrayOfNulls(0)
        }
    }

    fun queryAllEvents(): Cursor? {
        return try {
            // Rows come back by ascending timestamp and are capped at 101, so with 150 stored
            // events only the 101 oldest are returned.
            database!!.query(
                "minevel_event_string", null, null, null, null, null,
                "timestamp ASC",
                "101"
            )
        } catch (t: Throwable) {
            Logger2.error(t, "get all events failed")
            handleStoreError(t)
            null
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: EventStore

        @JvmField
        val holder = InformationPostFragmentCompanion(1)

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): EventStore? {
            return holder.get(context)
        }
    }
}

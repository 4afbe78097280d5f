/*
 * Finds image-picker activities by intent action, maps a picker input variant to a MIME filter,
 * and moves the work database files out of the default database directory. Both lookups pass the
 * same match flags, so only default, system-installed handlers resolve. The migration pairs each
 * old file with a new path under the directory from a_2.a.a and renames them one by one.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import B3.t_2
import C3.a_2
import C3.n_2
import h.c_2
import h.d_2
import h.e_2
import java.io.File

fun findImagePickerActivity(context: Context): ResolveInfo? {
    // MATCH_DEFAULT_ONLY | MATCH_SYSTEM_ONLY
    return context.packageManager.resolveActivity(
        Intent("com.google.android.gms.provider.action.PICK_IMAGES"),
        1114112
    )
}

fun findPlatformPhotoPicker(context: Context): ResolveInfo? {
    return context.packageManager.resolveActivity(
        Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
        1114112
    )
}

/**
 * The d_2 variant filters on any image type, c_2 sets no filter, and any other subtype of e_2
 * throws.
 */
fun getMimeTypeFor(input: e_2): String? {
    if (input is d_2) {
        return "image/*"
    }
    if (input is c_2) {
        return null
    }
    throw NoWhenBranchMatchedException()
}

fun migrateWorkDatabase(context: Context) {
    val hasWorkDb = context.getDatabasePath(
        "androidx.work.workdb"
    ).exists()
    // Nothing is moved unless the main database file exists at the old location.
    if (hasWorkDb) {
        t_2.a()
        val oldWorkDbPath = context.getDatabasePath(
            "androidx.work.workdb"
        )
        val newWorkDbPath = File(
            a_2.a.a(context),
            "androidx.work.workdb"
        )
        // every database file suffix maps its old location to the new one
        val migrationList = n_2.a.associate {
            // Each suffix in n_2.a is appended to both base paths, and the bare database file pair
            // is added after the suffixed ones.
            File(oldWorkDbPath.path + it) to File(newWorkDbPath.path + it)
        } + (oldWorkDbPath to newWorkDbPath)
        migrationList.forEach { (source, destination) ->
            if (source.exists()) {
                if (destination.exists()) {
                    t_2.a()
                    destination.toString()
                }
                // A rename that fails leaves the source where it was, and the loop goes on to the
                // next pair.
                val isMigrated = source.renameTo(destination)
                if (isMigrated) {
                    source.toString()
                    destination.toString()
                } else {
                    source.toString()
                    destination.toString()
                }
                t_2.a()
            }

        }
    }
}

/*
 * Stores one object tagged with an integer kind, where the Application constructor sets kind to 13
 * and stores the primary configured locale.
 */
package app.paging

import android.os.Build
import android.app.Application

class MultiTypeWrapper {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(application: Application) : this(null, 13) {
        // Configuration.locales exists only from API 24, so older devices read the single
        // deprecated locale field.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            application.resources.configuration.locales.get(0)
        else application.resources.configuration.locale
    }

    /** The same stored object, under the names some callers read it by. */
    val host: Any? get() = target

    val state: Any? get() = target
}

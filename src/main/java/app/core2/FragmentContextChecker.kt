/*
 * Looks up a Hilt entry point on the application and reads the set of Boolean bindings for the
 * flag that disables the fragment getContext fix, then returns the single bound value.
 */
package app.core2

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.Contexts

object FragmentContextChecker {
    @JvmStatic
    fun isContextFixDisabled(context: Context): Boolean {
        val entryPoint =
            EntryPoints.get(
                Contexts.getApplication(context.applicationContext),
                FragmentGetContextFixEntryPoint::class.java
            )
        val flags = entryPoint.disableFragmentGetContextFix
        // Two or more bindings are a setup error and throw IllegalStateException here.
        check(flags.size <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
        // Without a bound flag, the fix counts as disabled
        if (flags.isEmpty()) {
            return true
        }
        return flags.iterator().next()
    }
}

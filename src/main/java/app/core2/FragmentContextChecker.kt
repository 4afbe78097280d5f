package app.core2

import android.content.Context
import dagger.hilt.EntryPoints as EntryPointLookup
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint as FragmentGetContextEntryPoint
import dagger.hilt.android.internal.Contexts as ApplicationLookup

object FragmentContextChecker {
    @JvmStatic
    fun isContextFixDisabled(context: Context): Boolean {
        val entryPoint =
            EntryPointLookup.get(
                ApplicationLookup.getApplication(context.applicationContext),
                FragmentGetContextEntryPoint::class.java
            )
        val flags = entryPoint.disableFragmentGetContextFix
        // More than one bound flag throws IllegalStateException.
        check(flags.size <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
        // Without a bound flag, the fix counts as disabled
        if (flags.isEmpty()) {
            return true
        }
        // With exactly one bound flag, its value decides.
        return flags.iterator().next()
    }
}

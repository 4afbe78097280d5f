package app.core2

import android.content.Context
import entrypoints.FragmentGetContextEntryPoint

object FragmentContextChecker {
    @JvmStatic
    fun isContextFixDisabled(context: Context): Boolean {
        val entryPoint =
            EntryPointLookup.getEntryPoint(
                FragmentGetContextEntryPoint::class.java,
                ApplicationLookup.getApplication(context.applicationContext)
            )
        val flags = entryPoint.disableFragmentGetContextFixFlags()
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

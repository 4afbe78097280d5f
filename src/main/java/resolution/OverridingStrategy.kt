/*
 * Abstract base that keeps one shared Resolver, created on first use, plus hooks that subclasses
 * implement for a single member and for a pair of members. resolveShared is synchronized, so
 * concurrent first calls create only one Resolver.
 */
package resolution

import Fe.d_2

abstract class OverridingStrategy {
    companion object {
        @JvmField
        var sharedResolver: Resolver? = null

        @JvmStatic
        @Synchronized
        fun resolveShared(key: ResolverKey): ResolverResult {
            if (sharedResolver == null) {
                sharedResolver = Resolver(0)
            }
            // The cast throws ClassCastException if resolve returns something other than a
            // ResolverResult.
            return sharedResolver!!.resolve(key) as ResolverResult
        }
    }

    /**
     * The default hands the whole collection to member.I0; subclasses may override it.
     */
    open fun setOverridden(member: d_2, overridden: Collection<d_2>) {
        member.I0(overridden)
    }

    abstract fun handleMember(member: d_2)

    abstract fun handleMembers(first: d_2, second: d_2)
}

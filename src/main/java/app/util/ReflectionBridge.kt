/*
 * Subclasses supply reflection lookups for accessor methods, primary constructors and sealed-type
 * permitted subclasses, and the companion merges the member scopes of several declarations into
 * one resolution scope.
 */
package app.util

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import scopes.ChainedMemberScope
import scopes.EmptyMemberScope
import scopes.ResolutionScope
import scopes.ScopeWrapper
import declarations.DeclarationDescriptor

abstract class ReflectionBridge {
    companion object {
        @JvmStatic
        fun createMergedScope(message: String, types: Collection<DeclarationDescriptor>): ResolutionScope {
            val all = types.map { it.memberScope }
            val list = ScopeCollector.toScopeList(all)
            // No scopes give the empty scope, and one scope is returned unwrapped; two or more are
            // chained under message and wrapped in ScopeWrapper.
            val base: ResolutionScope = when (list.size) {
                0 -> EmptyMemberScope.INSTANCE
                1 -> list[0]
                else -> ChainedMemberScope(message, list.toTypedArray())
            }
            return if (list.size > 1) ScopeWrapper(base) else base
        }
    }

    abstract fun findAccessorMethod(clazz: Class<*>, field: Field): Method?
    abstract fun findPrimaryConstructor(clazz: Class<*>): Constructor<*>?
    abstract fun isSealedType(clazz: Class<*>): Boolean
    abstract fun getPermittedSubclassNames(clazz: Class<*>): Array<String>?
}

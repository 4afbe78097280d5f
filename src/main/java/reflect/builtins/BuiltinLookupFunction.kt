/*
 * Packs several unrelated one-argument callbacks into one function object. The kind picks a
 * branch, and each branch casts target and value to the types it needs, so a kind paired with the
 * wrong target or value fails with a ClassCastException. One branch looks up a built-in class by
 * name, and others read or substitute types, collect or filter members, or set an action flag.
 * Others log an account-status error and pass target to subscribeStatus, or cancel an HTTP call.
 * Branches run only for their side effects return Unit.
 */
package reflect.builtins

import app.account.UserStatusPresenterHolder
import app.logging.Logger3Holder
import app.state.ActionState
import okhttp3.Call
import reflect.descriptors.ClassSymbol
import reflect.descriptors.MemberKind
import reflect.descriptors.MemberSymbol
import reflect.descriptors.VisibilitiesHolder
import reflect.descriptors.impl.DescriptorWrapper
import reflect.descriptors.impl.PackageViewImpl
import reflect.descriptors.impl.SubstitutingOwner
import reflect.lookup.LookupSource
import reflect.names.SimpleName
import reflect.resolve.DescriptorCallbacks
import reflect.types.BasicType
import reflect.types.TypeVariance

// The kind selects which of the function behaviours runs.
class BuiltinLookupFunction(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The no-argument form uses kind 4 with a null target, so invoking it with a Boolean changes
     * nothing because the safe call skips the assignment.
     */
    constructor() : this(null, 4)

    /**
     * Kinds outside 0 to 7 fall to the last branch, which treats target as an OkHttp Call and
     * cancels it.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val name = value as SimpleName
            val module = (target as BuiltinsRegistry).getBuiltInsModule()
            val packageName = BuiltinNames.builtInsPackage
            val scope = (module.getPackageView(packageName) as PackageViewImpl).memberScope
            // A null member scope is reported with code 11 before a NullPointerException is
            // thrown.
            if (scope == null) {
                BuiltinsRegistry.reportNull(11)
                throw NullPointerException()
            }
            // Both a missing classifier and one that is not a class end in an AssertionError
            // naming what was looked up or found.
            val classifier = scope.findClassifier(name, LookupSource.FROM_BUILTINS)
                ?: throw AssertionError("Built-in class ${packageName.child(name)} is not found")
            if (classifier !is ClassSymbol) {
                throw AssertionError("Must be a class descriptor $name, but was $classifier")
            }
            classifier
        }

        1 -> (target as DescriptorWrapper).descriptor.lazyType.invoke() as BasicType

        2 -> {
            var type = value as BasicType?
            val owner = target as SubstitutingOwner
            // A null type or an empty substitution skips substitution, so the input comes back
            // unchanged.
            if (type != null && !owner.originalSubstitutor.substitution.isEmpty()) {
                type = owner.typeSubstitutor().substitute(type, TypeVariance.INVARIANT) as BasicType
            }
            type
        }

        3 -> {
            val descriptor = value as MemberSymbol?
                ?: throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
            (target as DescriptorCallbacks).collector.add(descriptor)
            Unit
        }

        4 -> {
            val booleanValue = value as Boolean
            (target as ActionState?)?.isActionPerformed = booleanValue
            Unit
        }

        // The comparison uses ==, so a null target matches only a member whose kind is null.
        5 -> (value as MemberSymbol).kind == target as MemberKind?

        6 -> {
            val member = value as MemberSymbol
            // Private members always yield false; any other member yields true only when
            // findOverride with SAME against the owner class finds nothing.
            if (!VisibilitiesHolder.isPrivate(member.visibility)) {
                val owner = target as ClassSymbol?
                if (owner == null) {
                    VisibilitiesHolder.reportNull(3)
                    throw NullPointerException()
                }
                VisibilitiesHolder.findOverride(VisibilitiesHolder.SAME, member, owner) == null
            } else {
                false
            }
        }

        7 -> {
            val throwable = value as Throwable
            Logger3Holder.logger.error(throwable, "checkAccountStatus")
            UserStatusPresenterHolder.subscribeStatus(target as UserStatusPresenterHolder)
            Unit
        }

        else -> {
            (target as Call).cancel()
            Unit
        }
    }
}

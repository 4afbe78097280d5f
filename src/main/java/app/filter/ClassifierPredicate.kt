package app.filter

import app.callbacks5.ClassDescriptor
import declarations.SimpleCapturedType
import descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda

/**
 * Predicate over types, selected by [kind]:
 * 0 matches a type whose classifier is a type alias of a class,
 * any other value matches a type whose classifier is a class or a type alias.
 */
class ClassifierPredicate(arity: Int, private val kind: Int) : Function1<Any, Boolean>, Lambda<Boolean>(arity) {
    override fun invoke(o: Any): Boolean {
        return when (kind) {
            0 -> {
                // An argument that is not a SimpleCapturedType throws ClassCastException rather
                // than returning false.
                val x = o as SimpleCapturedType
                val cl = x.getConstructor().getDeclarationDescriptor()

                // A plain class or a null descriptor yields false; only an alias whose
                // getClassDescriptor() is a class matches.
                cl is TypeAliasDescriptor && cl.getClassDescriptor() is ClassDescriptor
            }
            else -> {
                val x = o as SimpleCapturedType
                val cl = x.getConstructor().getDeclarationDescriptor()

                cl != null && (cl is ClassDescriptor || cl is TypeAliasDescriptor)
            }
        }
    }

    companion object {
        /**
         * JvmField makes these shared instances static fields of ClassifierPredicate.
         */
        @JvmField
        val typeAliasPredicate = ClassifierPredicate(1, 0)

        @JvmField
        val classifierPredicate = ClassifierPredicate(1, 1)
    }
}

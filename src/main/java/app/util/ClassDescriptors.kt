/*
 * Resolves Kotlin reflection descriptors: it climbs from a declaration to the classifier placed
 * directly in a package. It also turns a fully qualified name into a class descriptor, first by a
 * top-level lookup in the parent package, then by recursing through the parent class's inner
 * scope.
 */
package app.util

import android.view.View
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Returns the outermost classifier, not the nearest: for a method of B nested in A in package p,
 * it recurses on B and returns A. It returns null if that top-level declaration is not a
 * classifier.
 */
fun DeclarationDescriptor.findContainingClass(): ClassifierDescriptor? {
    val containing = containingDeclaration
    if (containing == null || this is PackageFragmentDescriptor) return null
    // Walk up until the declaration placed directly in a package is reached
    return if (containing.containingDeclaration !is PackageFragmentDescriptor) {
        containing.findContainingClass()
    } else {
        containing as? ClassifierDescriptor
    }
}

fun ModuleDescriptorImpl.findClassDescriptor(
    fqName: FqName,
    lookupLocation: NoLookupLocation,
): ClassDescriptor? {
    // The root name has no parent, and this check also ends the recursion below.
    if (fqName.isRoot) return null

    val pack = getPackage(fqName.parent())
    val classifier = pack.memberScope.getContributedClassifier(fqName.shortName(), lookupLocation)
    if (classifier is ClassDescriptor) return classifier

    // Otherwise look for a nested class inside the parent class
    return findClassDescriptor(fqName.parent(), lookupLocation)
        ?.unsubstitutedInnerClassesScope
        ?.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
}

fun View.bindViewState(value: Any?): q0.t_2 =
    q0.t_2(value) { this }

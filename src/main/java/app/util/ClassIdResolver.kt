/*
 * Resolves a ClassId to a descriptor in a module, segment by segment, from the package scope
 * through nested inner-class scopes, and returns null on any miss. The other helpers narrow the
 * result to a class or fall back to a NotFoundClasses entry.
 */
@file:JvmName("ClassIdResolver")
@file:Suppress("INVISIBLE_REFERENCE")

package app.util

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.ClassId

//function for enumentries
fun <E : Enum<E>> createEnumEntries(entries: Array<E>): kotlin.enums.EnumEntries<E> = kotlin.enums.enumEntries(entries)

fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor? =
    findClassOrNull(classId) as? ClassDescriptor

fun ModuleDescriptor.findClassOrNull(classId: ClassId): ClassifierDescriptor? {
    val pack = getPackage(classId.packageFqName)
    val segments = classId.relativeClassName.pathSegments()
    // For package a.b and relative name Outer.Inner, Outer is looked up here and Inner in the
    // loop; a single-segment name skips the loop entirely.
    var owner: ClassifierDescriptor = pack.memberScope
        .getContributedClassifier(
            segments.first(),
            NoLookupLocation.FROM_DESERIALIZATION
        ) ?: return null
    for (name in segments.subList(1, segments.size)) {
        // This matters only for the first segment, which may be a classifier that is not a class
        // and so cannot own nested classes.
        if (owner !is ClassDescriptor) return null
        owner = owner.unsubstitutedInnerClassesScope
            .getContributedClassifier(name, NoLookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
            ?: return null
    }
    return owner
}

/**
 * The fallback list holds one zero for the class and one for each outer class, so Outer.Inner
 * gives two zeros.
 */
fun ModuleDescriptor.findClassOrNotFound(classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor =
    findClass(classId) ?: notFoundClasses.getClass(
        classId,
        generateSequence(classId) { it.outerClassId }.map { 0 }.toList()
    )

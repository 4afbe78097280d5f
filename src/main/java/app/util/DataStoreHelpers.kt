/*
 * Builds a C2.b_2 from a name, an optional handler, the fixed value C2.a_2.a and a context made by
 * merging Hf.K_2.d() with the IO dispatcher, and reorders a descriptor collection group by group.
 * sortDescriptors works through a queue of descriptors: a helper gathers a group around the
 * current head and reports leftovers through a callback. For each group with more than one member,
 * the descriptors judged compatible are chosen by key, and the rest are emitted ahead of the
 * chosen one.
 */
package app.util

import java.util.LinkedList

fun createDataStore(
    name: String,
    handler: A2.a_2? = null
): C2.b_2 {
    val produce = C2.a_2.a
    val backgroundDispatcher = kotlinx.coroutines.Dispatchers.IO
    val parentContext = Hf.K_2.d()
    return C2.b_2(
        name,
        handler,
        produce,
        Hf.K_2.b(kotlin.coroutines.g_2.c(parentContext, backgroundDispatcher))
    )
}

fun sortDescriptors(
    descriptors: Collection<Any?>,
    descriptorByHandle: (Any?) -> Fe.b_2
): Collection<Any?> {
    // An empty or single-element input comes back as the same instance, not a copy.
    if (descriptors.size <= 1) {
        return descriptors
    }

    val remainingDescriptors = LinkedList(descriptors)
    val sortedDescriptors = Ef.h_2()

    // The loop ends only when the helpers called below have drained remainingDescriptors, because
    // nothing in this body removes from it directly.
    while (!remainingDescriptors.isEmpty()) {
        val currentDescriptor = de.H_2.G(remainingDescriptors)
        val unusedDescriptors = Ef.h_2()

        val sortedGroup = gf.n_2.g(currentDescriptor, remainingDescriptors, descriptorByHandle) {
            unusedDescriptors.add(it)
        }

        // A lone group member with no leftovers is emitted as is, with no key comparison.
        if (sortedGroup.size == 1 && unusedDescriptors.isEmpty()) {
            sortedDescriptors.add(de.H_2.c0(sortedGroup))
        } else {
            val maxPriorityDescriptor = gf.n_2.s(sortedGroup, descriptorByHandle)
            val maxPriorityKey = descriptorByHandle(maxPriorityDescriptor)

            // Group members that pass gf.n_2.k against the chosen key are not added; only failing
            // members join the leftovers, so the output gets the leftovers first and then the
            // single chosen descriptor.
            for (descriptor in sortedGroup) {
                if (!gf.n_2.k(maxPriorityKey, descriptorByHandle(descriptor))) {
                    unusedDescriptors.add(descriptor)
                }
            }

            if (!unusedDescriptors.isEmpty()) {
                sortedDescriptors.addAll(unusedDescriptors)
            }
            sortedDescriptors.add(maxPriorityDescriptor)
        }
    }

    return sortedDescriptors
}

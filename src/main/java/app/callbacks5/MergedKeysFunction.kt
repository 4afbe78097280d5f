/*
 * Merges the key set of one of the source's two maps with the provider's matching names: kind 0
 * uses the primary pair, and any other kind uses the secondary pair.
 */
package app.callbacks5

import collections.CollectionOps

class MergedKeysFunction(
    @JvmField val source: AsyncResult,
    @JvmField val provider: CheckoutItem,
    @JvmField val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CollectionOps.merge(source.primary.keys, provider.primaryNames() as Iterable<Any>)
            else -> CollectionOps.merge(source.secondary.keys, provider.secondaryNames() as Iterable<Any>)
        }
    }
}

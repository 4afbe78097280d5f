/*
 * A writable CreationExtras that copies another extras' entries when it is built and accepts
 * further keyed values.
 */
package viewmodel

@Suppress("UNCHECKED_CAST")
class MutableCreationExtras : CreationExtras {
    constructor() : this(CreationExtrasDefaults.EMPTY)
    constructor(initialExtras: CreationExtras) : super() {
        this.map.putAll(initialExtras.map)
    }

    public override fun <T> get(key: CreationExtras.Key<T>): T? =
            map.get(key) as T?

    fun <T> put(key: CreationExtras.Key<T>, t: T) {
        map.put(key, t)
    }
}

/*
 * Supplies on demand either the ViewModelStore or the default creation extras of an owner that is
 * resolved lazily, chosen by an integer kind fixed at construction. The class is itself a ()->Any?
 * function, so an instance can be passed to any code that wants a no-argument producer. Each call
 * reads ownerLazy.value and casts it to ViewModelStoreOwner, so a value of the wrong type fails
 * with ClassCastException when invoked, not when built.
 */
package app.base

import androidx.lifecycle.HasDefaultViewModelCreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import ce.LazyValue
import viewmodel.CreationExtrasDefaults

/**
 * ownerLazy is star-projected, so its element type is checked only by the casts inside invoke.
 */
class ViewModelSupplier(
    val ownerLazy: LazyValue<*>,
    val kind: Int    // even = viewModelStore, odd = creation extras
) : ()->Any? {
    /**
     * The result depends only on kind. For example, kind 4 returns the owner's viewModelStore and
     * kind 5 returns its creation extras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        // as? yields null when the owner does not implement HasDefaultViewModelCreationExtras. The
        // elvis operator then substitutes CreationExtrasDefaults.EMPTY, so odd kinds still return
        // a value for owners that have no extras.
        1 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        2 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        3 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        4 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        5 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        6 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        7 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        8 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        9 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        10 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        11 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        12 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        13 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        14 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        15 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        16 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        17 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        18 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        19 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        20 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        21 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        22 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        23 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        24 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        25 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        26 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        27 -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
        // Case 28 is the last explicit even kind. The else branch below catches 29 and above and
        // every negative value. So an even kind such as 30 or -2 returns creation extras, not the
        // store, unlike the even/odd rule in the field comment.
        28 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        else -> (ownerLazy.value as ViewModelStoreOwner).let { (it as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras }
                ?: CreationExtrasDefaults.EMPTY
    }
}

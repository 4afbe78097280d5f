/*
 * Zero-argument function that resolves the lazy owner when invoked and returns either its
 * ViewModelStore or its CreationExtras, depending on kind.
 */
package app.auth.phone

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerLambda(val owner: Lazy<*>, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0, 2 and 4 return the owner's store. Kind 1 and any other kind return its creation
        // extras. owner.value is read only when invoked.
        return when (kind) {
            // If the lazy value is not a ViewModelStoreOwner, this cast throws ClassCastException
            // when the function is invoked, not when it is created.
            0 -> (owner.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val value = owner.value as ViewModelStoreOwner
                // An owner that does not implement HasDefaultViewModelProviderFactory, or that
                // reports null extras, yields CreationExtras.Empty instead.
                val factory = value as? HasDefaultViewModelProviderFactory
                val defaultViewModelCreationExtras = factory?.defaultViewModelCreationExtras
                if (defaultViewModelCreationExtras != null) defaultViewModelCreationExtras else CreationExtras.Empty
            }
            2, 4 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val value = owner.value as ViewModelStoreOwner
                val factory = value as? HasDefaultViewModelProviderFactory
                val defaultViewModelCreationExtras = factory?.defaultViewModelCreationExtras
                if (defaultViewModelCreationExtras != null) defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}

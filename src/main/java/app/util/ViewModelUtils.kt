/*
 * Holds two helpers: one flattens a nested j_2 structure into a list of callbacks, and the other
 * resolves a ViewModel from a store owner through the given factory, else the owner's default
 * factory, else createDefaultProvider.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import capture.CallbackAdapter
import capture.CallbackContainer
import factory.ViewModelKey
import provider.createDefaultProvider

/**
 * Recurses depth first: each element of a k's a is expanded in order, a CallbackContainer adds its
 * callback, and anything else is wrapped in CallbackAdapter. The list is appended to and never
 * cleared.
 */
fun androidx.camera.core.impl.j_2.flattenUseCases(list: ArrayList<Any>) {
    when (this) {
        is androidx.camera.core.impl.k -> a.forEach { it.flattenUseCases(list) }
        is CallbackContainer -> list.add(callback)
        else -> list.add(CallbackAdapter(this))
    }
}

@Composable
fun <T : ViewModel> createViewModel(
    modelClass: Class<T>,
    owner: ViewModelStoreOwner,
    factory: ViewModelKey?,
    extras: CreationExtras
): T {
    val kotlinClass = modelClass.kotlin
    // extras reach only the first two branches; createDefaultProvider receives just the owner.
    val provider = if (factory != null) {
        ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        createDefaultProvider(owner)
    }
    // The provider returns the instance already held in the owner's store for this class and
    // creates it only on the first request.
    return provider[kotlinClass]
}

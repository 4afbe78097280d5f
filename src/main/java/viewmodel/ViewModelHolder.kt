package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * androidx's ViewModelLazy over untyped producers (the screens pass the release's producer
 * lambdas): the store, the factory and the creation extras are read when the view model is
 * first needed.
 */
class ViewModelHolder<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any?,
    factoryProducer: () -> Any?,
    extrasProducer: () -> Any?,
) : Lazy<VM> {
    private val lazy = ViewModelLazy(
        viewModelClass,
        { storeProducer() as ViewModelStore },
        { factoryProducer() as ViewModelProvider.Factory },
        { extrasProducer() as CreationExtras },
    )

    override val value: VM get() = lazy.value

    override fun isInitialized(): Boolean = lazy.isInitialized()
}

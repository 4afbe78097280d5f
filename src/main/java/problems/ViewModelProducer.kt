package problems

import androidx.fragment.app.Fragment

/**
 * What the report screen's view model is made from, taken from the hosting activity so the
 * report pages and dialogs share one view model: kind 0 the store, 1 the creation extras, any
 * other kind the (Hilt) factory.
 */
class ViewModelProducer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    } as T
}

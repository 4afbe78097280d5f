package app.pelvevo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.payment3.PaymentViewModel

/**
 * Resolves the view model selected by [index] from the store owner found for [owner].
 */
class LazyViewModelProvider(
    private val owner: LandalioVehicleView,
    private val index: Int,
) : () -> Any? {
    /**
     * Index 0 yields LandalioViewModel2; every other index, negatives included, yields
     * PaymentViewModel.
     */
    override fun invoke(): Any? = when (index) {
        0 -> {
            // Throws if no store owner is found for the view.
            val storeOwner = owner.findViewTreeViewModelStoreOwner()!!
            ViewModelProvider(storeOwner).get(LandalioViewModel2::class.java)
        }
        else -> {
            val storeOwner = owner.findViewTreeViewModelStoreOwner()!!
            ViewModelProvider(storeOwner).get(PaymentViewModel::class.java)
        }
    }
}

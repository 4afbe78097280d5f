/*
 * Returns one piece of the activity's view model setup on demand: selector 0 gives the default
 * factory, 1 the store, and anything else the creation extras.
 */
package app.history

import com.lanvoza.historydetail.RentHistoryActivity

class ViewModelGetter(private val selector: Int, private val activity: RentHistoryActivity) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

package providers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodels.WebViewModel

/**
 * Builds a screen's view model on first use ([kind] 10: MktWebViewActivity's [WebViewModel]) through
 * the activity's view model factory, which hands it the intent extras as its SavedStateHandle.
 */
class ViewModelInitializer(private val activity: ComponentActivity, private val kind: Int) : () -> WebViewModel {
    override fun invoke(): WebViewModel = ViewModelProvider(activity)[WebViewModel::class.java]
}

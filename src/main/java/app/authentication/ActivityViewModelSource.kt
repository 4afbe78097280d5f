/*
 * Returns the activity's view-model provider factory for kind 0, its view-model store for kind 1,
 * and its default creation extras for any other kind.
 */
package app.authentication

import com.lanvoza.authentication.AuthenticationActivity

class ActivityViewModelSource(private val activity: AuthenticationActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

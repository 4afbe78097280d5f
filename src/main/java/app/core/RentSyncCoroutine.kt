/*
 * Suspends while the session's app settings are refreshed.
 */
package app.core

class RentSyncCoroutine(
    val viewModel: SessionManager2
) {

    suspend fun sync() {
        viewModel.appSettings.refresh()
    }
}

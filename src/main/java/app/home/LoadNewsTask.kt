/*
 * Suspends until the view model's loadActiveNews call returns.
 */
package app.home

suspend fun loadNewsTask(self: HomeViewModel) {
    self.loadActiveNews()
}

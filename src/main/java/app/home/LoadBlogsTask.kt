/*
 * Suspends until the view model's loadNews call returns.
 */
package app.home

suspend fun loadBlogsTask(self: HomeViewModel) {
    self.loadNews()
}

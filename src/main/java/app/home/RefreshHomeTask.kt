/*
 * Reloads news and blogs concurrently inside one coroutineScope. When refreshing is true, the work
 * is wrapped in isRefreshing set to true and then back to false; otherwise the UI state is left
 * untouched.
 */
package app.home

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

suspend fun refreshHomeTask(self: HomeViewModel, refreshing: Boolean) {
    if (refreshing) {
        self.uiState.update { it.copy(isRefreshing = true) }
    }
    coroutineScope {
        val newsTask = async {
            loadNewsTask(self)
        }
        val blogsTask = async {
            loadBlogsTask(self)
        }
        // join waits on the news task, and await on the blogs task rethrows that task's failure. A
        // failing child cancels the scope, so the final isRefreshing reset is then not reached.
        newsTask.join()
        blogsTask.await()
    }
    if (refreshing) {
        self.uiState.update { it.copy(isRefreshing = false) }
    }
}

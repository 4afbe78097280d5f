/*
 * Fetches news posts. fetchPosts unwraps the response data and maps failures through
 * mapResultError. fetchFilteredPosts calls a fixed WordPress posts URL, passing excludeIds, and
 * returns the caught result without that mapping.
 */
package app.data.continuations

import api.ContentApi
import app.util.mapResultError
import com.lanvoza.model.domain.News

class PostRequester(private val api: ContentApi) {
    suspend fun fetchPosts(): Result<List<News>> {
        val fetchNewsResult = kotlin.runCatching { api.fetchNews() }.map { requireNotNull(it.data) }
        val result = fetchNewsResult.mapResultError()
        return result
    }

    suspend fun fetchFilteredPosts(excludeIds: List<Int>): Result<*> {
        val r = kotlin.runCatching { api.fetchWordPressPosts("https://www.rideshare.example/wp-json/wp/v2/posts", 5, 1, excludeIds, true) }
        return r
    }
}

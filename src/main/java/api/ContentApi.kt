/*
 * Retrofit suspend endpoints that fetch app news and paged WordPress posts.
 */
package api

import com.lanvoza.model.domain.News
import com.lanvoza.model.domain.WordPressPost
import com.lanvoza.model.entity.ListResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ContentApi {
    @GET("/v24/appConfig/news")
    suspend fun fetchNews(): ListResult<News>

    /**
     * The url argument is the whole request address. A null categories list is left out of the
     * query, and each list entry repeats the categories key.
     */
    @GET
    suspend fun fetchWordPressPosts(
        @Url url: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("categories") categories: List<Int>?,
        @Query("_embed") embed: Boolean,
    ): List<WordPressPost>
}

/*
 * Handles a user-server fetch result. A non-null result is stored under "user_server" with 300 and
 * passed to onSuccess; a null result falls back to the cached copy.
 */
package com.minevel.aiqua.sdk

import app.analytics3.CampaignPayloadTask
import app.lifecycle.Logger2
import app.results.ResultCallback
import org.json.JSONObject

internal class UserServerFetchCallback(private val cache: UserServerCache, private val onError: ResultCallback, private val onSuccess: CampaignPayloadTask): Function2<JSONObject?, Map<*, *>?, Unit> {
    override fun invoke(result: JSONObject?, params: Map<*, *>?) {
        if(result != null){
            cache.cacheStorage.putCachedValue("user_server", 300,result)
            onSuccess.invoke(result)
        }else {
            // When the fetch fails, a cached user still goes to onSuccess, and onError gets
            // ServerFailure either way, so callers can receive both callbacks. A
            // ClassCastException from loadCachedUser is not caught here.
            val cachedUser = UserServerCache.loadCachedUser(cache)
            if (cachedUser != null) {
                onSuccess.invoke(cachedUser)
                Logger2.logger.error("User server fetching error, using cache data")
            }
            onError.invoke(FetchFailure.ServerFailure)
        }
    }

}

package app.core

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The first interceptor of ApiClient's client: asks the backend for JSON, as the token request
 * (ApiClient.requestTokens, sent on its own client) does by hand. A request that names its own
 * Accept header keeps it.
 */
class ApiClientInterceptor(private val apiClient: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}

package app.http

import app.core.ApiClient
import okhttp3.Call
import okhttp3.Request

/**
 * Retrofit's call factory: builds the ApiClient (and its OkHttpClient) only when the first call
 * is made, then sends every call through that client.
 */
class CallFactoryAdapter(private val apiClient: dagger.Lazy<*>) : Call.Factory {
    override fun newCall(request: Request): Call = (apiClient.get() as ApiClient).httpClient.newCall(request)
}

package app.network

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Property forms of Retrofit's Response accessors, as the callbacks read a response
 * (`response.body`, `response.raw.isSuccessful`, `response.errorBody`).
 */
val <T> Response<T>.body: T?
    get() = body()

val Response<*>.raw: okhttp3.Response
    get() = raw()

val Response<*>.rawResponse: okhttp3.Response
    get() = raw()

val Response<*>.errorBody: ResponseBody?
    get() = errorBody()

val Response<*>.response: okhttp3.Response
    get() = raw()

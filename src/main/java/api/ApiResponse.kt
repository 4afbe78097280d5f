package api

import okhttp3.ResponseBody

/**
 * The HTTP response the app's Retrofit services return (WeMoService imports retrofit2.Response
 * under this name). The properties below give Kotlin callers the property-style access they use:
 * raw / rawResponse (the OkHttp response), body and errorBody.
 */
typealias ApiResponse<T> = retrofit2.Response<T>

val ApiResponse<*>.raw: okhttp3.Response get() = raw()

val ApiResponse<*>.rawResponse: okhttp3.Response get() = raw()

val <T> ApiResponse<T>.body: T? get() = body()

val ApiResponse<*>.errorBody: ResponseBody? get() = errorBody()

package app.util

import com.google.gson.Gson
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.network.ApiException
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Turns a failed API call into the app's error: an HTTP error other than 403 becomes an
 * ApiException carrying the Error parsed from the server's error body. A 403, any other failure
 * and any success pass through unchanged.
 */
fun <T> Result<T>.mapResultError(): Result<T> = exceptionOrNull()?.let { e ->
    if (e is HttpException && e.code() != 403) {
        Result.failure(ApiException(parseApiErrorBody(e.response()?.errorBody()), e))
    } else {
        Result.failure(e)
    }
} ?: this

/**
 * The "error" object of an error body, or the generic error when there is none to read.
 */
fun parseApiErrorBody(errorBody: ResponseBody?): Error {
    val json = try {
        errorBody?.string()
    } catch (e: java.io.IOException) {
        null
    } ?: return Error.buildGenericError()
    return try {
        ErrorResponse.jsonToErrorResponse(Gson(), json).error ?: Error.buildGenericError()
    } catch (e: RuntimeException) {
        Error.buildGenericError()
    }
}

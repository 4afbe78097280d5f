package app.network

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with whether the call was answered with a successful (2xx) response;
 * a failed call resumes it with false. Resumes only once, and not after cancellation.
 */
class ContinuationCallback(private val continuation: CancellableContinuation<Boolean>) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val successful = response.use { it.isSuccessful }
        if (continuation.isActive) continuation.resume(successful)
    }

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resume(false)
    }
}

package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine

// this class serves as wrapper for the Android Measurement API
// it provides functions to interact with the measurement manager service
class MeasurementWrapper(context: Context) {
    // the instance of MeasurementManager used to interact with the measurement service
    @JvmField
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    // suspends the caller while the deletion is handed to MeasurementApi, which does not return
    suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        // The block never resumes the continuation, so this call ends only when the caller's
        // coroutine is cancelled. The caller then sees a CancellationException.
        suspendCancellableCoroutine<Any> {
            MeasurementApi.deleteRegistrations()
        }
    }

    // suspends the caller until the measurement api status is fetched
    // returns the status code of the measurement api
    suspend fun getApiStatus(): Int =
        // uses suspendCancellableCoroutine to help suspend the current coroutine and wait for callback
        suspendCancellableCoroutine<Int> { continuation ->
            // calls the getMeasurementApiStatus method on the MeasurementManager instance
            manager.getMeasurementApiStatus(
                { it.run() },
                ResumeCallback(continuation)  // resumes the continuation with the outcome
            )
        }

    // suspends the caller until a source is registered with the measurement service
    // websiteUri is the URI of the source to register
    // inputEv is an optional input event related to the registration
    suspend fun registerSource(websiteUri: Uri, inputEv: InputEvent?) {
        // uses suspendCancellableCoroutine to suspend the current coroutine and wait for callback
        suspendCancellableCoroutine<Any> { continuation ->
            // calls the registerSource method on the MeasurementManager instance
            manager.registerSource(
                websiteUri, inputEv,
                { it.run() },
                ResumeCallback(continuation)  // resumes the continuation with the outcome
            )
        }
    }

    // suspends the caller until a trigger is registered with the measurement service
    // websiteUri is the URI of the trigger to register
    suspend fun registerTrigger(websiteUri: Uri) {
        // uses suspendCancellableCoroutine to suspend the current coroutine and wait for callback
        suspendCancellableCoroutine<Any> { continuation ->
            // calls the registerTrigger method on the MeasurementManager instance
            manager.registerTrigger(
                websiteUri,
                { it.run() },
                ResumeCallback(continuation)  // resumes the continuation with the outcome
            )
        }
    }

    // suspends the caller while the registration is handed to MeasurementApi, which does not return
    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        // Nothing here resumes the continuation, so the caller stays suspended until cancellation,
        // which surfaces as a CancellationException.
        suspendCancellableCoroutine<Any> {
            MeasurementApi.registerWebSource()
        }
    }

    // suspends the caller while the registration is handed to MeasurementApi, which does not return
    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        // As with registerWebSource, completion comes only through cancellation, because the
        // continuation is never resumed.
        suspendCancellableCoroutine<Any> {
            MeasurementApi.registerWebTrigger()
        }
    }
}

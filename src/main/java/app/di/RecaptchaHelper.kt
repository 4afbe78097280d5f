/*
 * Fetches reCAPTCHA clients and runs actions on the client supplied through
 * deferredRecaptchaClient, executing each action on the injected dispatcher.
 */
package app.di

import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext

class RecaptchaHelper(
    private val application: Application,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Must be assigned before execute runs; getClient does not set it, and reading it unassigned
     * throws.
     */
    lateinit var deferredRecaptchaClient: Deferred<RecaptchaClient>

    suspend fun getClient(): RecaptchaClient {
        return Recaptcha.fetchClient(
            application,
            "YOUR_RECAPTCHA_SITE_KEY",
        )
    }

    suspend fun execute(action: RecaptchaAction): Result<String> {
        return withContext(dispatcher) {
            // Suspends until the client is ready, then returns the token or the failure as a
            // Result.
            deferredRecaptchaClient.await().execute(action)
        }
    }
}

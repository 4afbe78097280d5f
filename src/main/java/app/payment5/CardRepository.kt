package app.payment5

import android.content.Context
import android.net.Uri
import android.os.Looper
import app.logging.Logger3
import app.core.PreferenceStore
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay
import tech.velreto.tpdirect.api.pluspay.TPDPlusPayResult
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The Plus Pay side of the card payment SDK payments (LinePayManager is the Line Pay side): built by the graph
 * with the application context and the preference store. [pendingData] is the context
 * (InitialPaymentFragment asks TPDPlusPay.isPlusPayAvailable with it).
 */
class CardRepository(context: Context, @JvmField val owner: PreferenceStore) {

    @JvmField
    val pendingData: Any? = context

    /**
     * Confirms the Plus Pay order that [appReturnUri] (the deep link Plus Pay returned to) stands for.
     * Off the main thread it blocks until card payment SDK answers (at most [CONFIRM_TIMEOUT_SECONDS]) and
     * returns the TPDPlusPayResult, or throws when the result cannot be parsed or the confirm fails.
     * card payment SDK answers on the main thread, so on it the confirm is only started (a failure is logged)
     * and the return URL is returned. The app's return URL is the deep link without its query, and
     * is kept in the preferences like Line Pay's.
     */
    fun confirmPlusPayOrder(appReturnUri: Uri): Any {
        val context = pendingData as Context
        val returnUrl = appReturnUri.buildUpon().clearQuery().fragment(null).build().toString()
        owner.preferences.edit().putString(KEY_LAST_DEEPLINK, returnUrl).apply()
        val done = CountDownLatch(1)
        val result = AtomicReference<TPDPlusPayResult?>()
        val failure = AtomicReference<String?>()
        TPDPlusPay(context, returnUrl).parseToPlusPayResult(context, appReturnUri, object : TPDPlusPayResultListener {
            override fun onParseSuccess(payResult: TPDPlusPayResult) {
                result.set(payResult)
                done.countDown()
            }

            override fun onParseFail(status: Int, message: String?) {
                Logger3.warn("Plus Pay confirm failed ($status: $message)")
                failure.set("$status: $message")
                done.countDown()
            }
        })
        if (Looper.myLooper() == Looper.getMainLooper()) {
            failure.get()?.let { throw IllegalStateException("Plus Pay confirm failed ($it)") }
            return returnUrl
        }
        if (!done.await(CONFIRM_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw IllegalStateException("Plus Pay confirm timed out")
        }
        failure.get()?.let { throw IllegalStateException("Plus Pay confirm failed ($it)") }
        return result.get()!!
    }

    companion object {
        const val KEY_LAST_DEEPLINK = "key-plus-pay-last-deeplink"
        const val CONFIRM_TIMEOUT_SECONDS = 30L
    }
}

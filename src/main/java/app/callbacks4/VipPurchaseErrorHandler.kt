package app.callbacks4

import app.core.TransactionCallback
import app.core.VipSubscriptionController
import com.lanvoza.R
import com.lanvoza.model.network.ApiException
import java.net.SocketTimeoutException

/**
 * Failure of a VIP purchase (the VipSubscriptionController branch of the merged CallbackDispatcher): the
 * callback hears a timeout message, the server error's own wording where the app has one, or 0 (no
 * wording); the running purchase is then released so another may start.
 */
class VipPurchaseErrorHandler(
    private val callback: TransactionCallback,
    private val controller: VipSubscriptionController
) : (Any?) -> Any? {
    override fun invoke(failure: Any?): Any? {
        val error = failure as Throwable
        when {
            error is SocketTimeoutException -> callback.onError(R.string.error_connection_timeout)
            error is ApiException && error.error.shouldUseLocalResourceString() -> callback.onError(error.error.stringResource)
            else -> callback.onError(0)
        }
        controller.dispose2()
        return Unit
    }
}

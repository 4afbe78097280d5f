package app.quest

import com.lanvoza.model.domain.Error
import java.net.SocketTimeoutException
import logging.Logger

/**
 * Error callback of a gate-open request: logs the failure and hands [onError] the domain error,
 * the socket-timeout one for a timeout and the generic one for anything else.
 */
class GateRequestErrorCallback(private val onError: (Error) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.tree.error(error)
        val domainError = if (error is SocketTimeoutException) {
            Error.buildSocketTimeOutError()
        } else {
            Error.buildGenericError()
        }
        onError(domainError)
    }
}

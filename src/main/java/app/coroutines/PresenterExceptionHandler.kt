package app.coroutines

import app.di.BasePresenter
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches what a coroutine of the presenter's scope throws, so that one failing job does not
 * take the app down; the failure is logged with the presenter's name.
 */
class PresenterExceptionHandler(
    private val presenter: BasePresenter,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "uncaught in %s", presenter.javaClass.simpleName)
    }
}

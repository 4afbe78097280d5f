/*
 * Turns the results of a store request into events for an attached view, and releases the request
 * when the owning lifecycle is destroyed. The nested handlers take the presenter explicitly and
 * reach its private view and store fields to report data, server errors, thrown errors and the end
 * of loading. Once detachView clears the view, each handler's safe call on it does nothing, so
 * late results are dropped.
 */
package com.lanvoza.store

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.akaita.java.rxjava2debug.RxJava2Debug
import com.lanvoza.R
import com.lanvoza.model.ApiManager
import com.lanvoza.model.CurrentUserManager
import com.lanvoza.model.EventTracker
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Store
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.store.StoreEvent.HideLoadingEvent
import com.lanvoza.store.StoreEvent.ShowErrorEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Response
import java.net.SocketTimeoutException

class StorePresenter(
        private val apiManager: ApiManager,
        private val currentUserManager: CurrentUserManager,
        private val eventTracker: EventTracker) : LifecycleObserver {

    private var view: StoreView? = null

    private var disposable: Disposable? = null

    /**
     * Set only by StoreLoadedHandler on a successful response with data; a failed load keeps the
     * earlier value.
     */
    private var store: Store? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun detachView() {
        // Only a live subscription is disposed, and the view reference is then dropped so the
        // presenter holds nothing of a destroyed screen.
        disposable?.takeIf {
            it.isDisposed.not()
        }?.dispose()
        view = null
    }

    internal class StoreLoadedHandler(private val presenter: StorePresenter)
        : (Response<SingleResult<Store>>) -> Unit {
        override fun invoke(response: Response<SingleResult<Store>>) {
            if (response.isSuccessful) {
                // A success status alone is not enough: a missing body or null data falls to the
                // generic error in the lambda invoked below.
                response.body()?.data?.let { store ->
                    presenter.store = store
                    presenter.view?.onEvent(StoreEvent.StoreLoadedEvent(store))
                } ?: {
                    presenter.view?.onEvent(ShowErrorEvent(R.string.error_server_generic_error, ""))
                }()
            } else {
                // An absent body, an absent error, or an error that is neither expired nor
                // displayable all reach the generic error at the end.
                response.errorBody()?.let {
                    val errorBody = ErrorResponse.jsonToErrorResponse(
                            presenter.apiManager.gson,
                            it.string())
                    errorBody.error?.let { error ->
                        when {
                            error.isSessionExpired -> {
                                // let is inline, so this return leaves invoke itself: an expired
                                // session shows nothing and skips the generic message.
                                return
                            }
                            error.isDisplayable -> {
                                presenter.view?.onEvent(ShowErrorEvent(error.messageResId, ""))
                                return
                            }
                        }
                    }
                }
                presenter.view?.onEvent(ShowErrorEvent(R.string.error_server_generic_error, ""))
            }
        }
    }

    internal class StoreErrorHandler(private val presenter: StorePresenter)
        : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Only a socket timeout gets its own message; any other throwable maps to the generic
            // server error.
            when (throwable) {
                is SocketTimeoutException -> presenter.view?.onEvent(
                        ShowErrorEvent(R.string.error_socket_time_out, ""))
                else -> presenter.view?.onEvent(ShowErrorEvent(R.string.error_server_generic_error, ""))
            }
            val enhancedThrowable = RxJava2Debug.getEnhancedStackTrace(throwable)
            // Tag and stack trace are built but not written anywhere
            presenter.javaClass.simpleName
            Log.getStackTraceString(enhancedThrowable)
        }
    }

    internal class HideLoadingConsumer<T>(private val presenter: StorePresenter): Consumer<T> {
        /**
         * The emitted value is ignored, so one consumer can end loading for a stream of any type.
         */
        override fun accept(t: T) {
            presenter.view?.onEvent(HideLoadingEvent)
        }
    }

}

/*
 * Loads one parking lot's details through ApiManager and pushes a header plus either the scooter
 * list or an empty state to a nullable view. As a lifecycle observer it refetches on every resume
 * and, on destroy, drops the view and disposes the pending request. The held parkingLot supplies
 * the id for each fetch and is replaced by the returned data, so later fetches use the fresh copy.
 * Failures end as ShowError events: error bodies are parsed into ErrorResponse codes, and stream
 * errors are logged to Crashlytics and shown as a generic server error.
 */
package com.lanvoza.parkinglot

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.lanvoza.R
import com.lanvoza.model.ApiManager
import app.core.ImageLoader
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.parkinglot.ParkingLotScooterListContract.ParkingLotScooterListEvent
import io.reactivex.disposables.Disposable

class ParkingLotScooterListPresenter(
        var parkingLot: ParkingLot?,
        private val imageLoader: ImageLoader,
        private val apiManager: ApiManager
) : LifecycleObserver {
    /**
     * Every call on the view uses a safe call, so results that arrive after detachView render
     * nothing.
     */
    var view: ParkingLotScooterListView? = null
    /**
     * Holds only the latest request; fetchParkingLotInfo disposes the previous one before starting
     * another.
     */
    private var disposable: Disposable? = null

    /**
     * Clearing the view and disposing the request together keeps late responses from reaching a
     * destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun detachView() {
        view = null
        javaClass.simpleName
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun refreshParkingLotInfo() {
        fetchParkingLotInfo()
    }

    /**
     * The header is always rendered first; hasScooters then picks between the list event and
     * ShowEmpty.
     */
    fun showParkingLot(parkingLot: ParkingLot) {
        view?.showHeader(parkingLot, imageLoader)
        if (parkingLot.hasScooters()) {
            view?.render(ParkingLotScooterListEvent.ShowScooters(parkingLot.scooters))
        } else {
            view?.render(ParkingLotScooterListEvent.ShowEmpty)
        }
    }

    fun fetchParkingLotInfo() {
        // With no parking lot there is no id to request, so the fetch silently does nothing.
        val parkingLot = parkingLot ?: return
        disposable?.let { if (!it.isDisposed) it.dispose() }
        disposable = apiManager.fetchParkingLot(parkingLot.id)
                .doOnSubscribe {
                    view?.render(ParkingLotScooterListEvent.ShowProgress)
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so progress is hidden even
                    // when the subscription is cancelled by detachView.
                    view?.hideProgress()
                }
                .subscribe({ result ->
                    view?.hideProgress()
                    // A successful response with a null body or null data renders nothing beyond
                    // hiding progress.
                    if (result.isSuccessful) {
                        val body = result.body()
                        val data = body?.data
                        if (data != null) {
                            this.parkingLot = data
                            showParkingLot(data)
                        }
                    } else {
                        // If the error body is missing or does not parse into an error, no error
                        // is shown.
                        result.errorBody()?.string()?.let {
                            val errorResponse = ErrorResponse.jsonToErrorResponse(Gson(), it)
                            errorResponse?.error?.let { error ->
                                if (error.isNetworkError()) {
                                    // Network errors end the block here without rendering any
                                    // event.
                                    return@let
                                } else {
                                    // For example, code -2 renders ShowError(error.type, -1),
                                    // while code 404 renders ShowError(null, 404).
                                    when (error.code) {
                                        -1, -2 ->
                                            view?.render(ParkingLotScooterListEvent.ShowError(error.type, -1))

                                        else ->
                                            view?.render(ParkingLotScooterListEvent.ShowError(null, error.code))
                                    }
                                }
                            }
                        }
                    }
                }, {
                    Log.getStackTraceString(it)
                    Crashlytics.logException(it)
                    view?.hideProgress()
                    view?.render(ParkingLotScooterListEvent.ShowError(null, R.string.error_server_generic_error))
                })
    }


}

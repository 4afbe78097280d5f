/*
 * Drives the receipt screen after a rent. It rates the rent through ApiManager and rechecks the
 * scooter with the session's RentManager. It shows the rent's parking lot or asks once for a
 * parking space, and records rent-end and mission results with EventTracker. Fields such as view
 * are package-private so the consumer classes of this package can reach the view through the
 * presenter. On ON_DESTROY, detachView cancels the RentManager, disposes both request Disposables
 * and drops the view.
 */
package com.lanvoza.receipt;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvoza.R;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.EventTracker;
import com.lanvoza.model.ImageLoader;
import com.lanvoza.model.LocationHelper;
import com.lanvoza.model.RentManager;
import com.lanvoza.model.RentService;
import com.lanvoza.model.domain.ParkingLot;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.Scooter;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class ReceiptPresenter implements LifecycleObserver {
    private String className = getClass().getName();
    /**
     * Set only by markFinished, just before the view is closed.
     */
    boolean finished;

    ReceiptView view;
    EventTracker navigator;
    CurrentUserManager session;
    Scooter scooter;
    ParkingLot parkingLot;
    Rent rent;

    private RentManager rentTimer;
    private LocationHelper parkingSpaceValidator;
    ApiManager apiService;
    ImageLoader rentStore;
    Disposable ratingDisposable;
    Disposable disposable;

    public ReceiptPresenter(ReceiptView view, ParkingLot parkingLot, Scooter scooter, EventTracker navigator,
                     CurrentUserManager session, ApiManager apiService,
                     LocationHelper parkingSpaceValidator, ImageLoader rentStore, Rent rent) {
        this.view = view;
        this.scooter = scooter;
        this.parkingLot = parkingLot;
        this.navigator = navigator;
        this.session = session;
        this.parkingSpaceValidator = parkingSpaceValidator;
        this.apiService = apiService;
        this.rentStore = rentStore;
        this.rent = rent;
        // Taken from the session rather than passed in; detachView cancels it.
        this.rentTimer = session.rentManager;

        view.getLifecycleOwner().f().a(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void detachView() {
        rentTimer.cancel();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (ratingDisposable != null && !ratingDisposable.isDisposed()) {
            ratingDisposable.dispose();
        }
        view = null;
    }

    @SuppressLint("CheckResult")
    public final void rateRent(int i) {
        // Loading is turned off again in hideLoading, onRatingResponse and the error handler.
        view.showLoading(true);
        ratingDisposable = apiService.rateRent(this.rent, i)
                .a(() -> hideLoading())
                .a((response) -> {
                    onRatingResponse(response);
                }, throwable -> {
                    view.showLoading(false);
                    // A thrown error is shown like a rejected rating: error_user_rating with no
                    // rent.
                    view.showRatingResult(R.string.error_user_rating, null);
                    getClass().getSimpleName();
                    Log.getStackTraceString(throwable);
                });
    }

    private void hideLoading() {
        view.showLoading(false);
    }

    private void onRatingResponse(Response response) {
        view.showLoading(false);
        if (response.a.b()) {
            // Only the valid result carries the rent to the view.
            view.showRatingResult(R.string.valid_user_rating, rent);
        } else {
            view.showRatingResult(R.string.error_user_rating, null);
        }
    }

    final void checkRentStart(long timestamp) {
        // The scooter is only checked again if the timestamp is at most one minute old
        boolean success = SystemClock.elapsedRealtime() - timestamp <= 60000L;
        if (success) {
            view.showLoading(true);
            rentTimer.checkScooter(scooter, new RentService.ScooterCallback() {
                @Override
                public final void onSuccess(Scooter scooter) {
                    view.showLoading(false);
                    view.showCheckResult(true);
                    // The last argument reports whether the check passed; every call in this class
                    // passes false first.
                    navigator.trackRentEnd(false, session.currentUser, rent, true);
                }

                @Override
                public final void onFailure(boolean z, String str, int init) {
                    view.showLoading(false);
                    view.showCheckResult(false);
                    navigator.trackRentEnd(false, session.currentUser, rent, false);
                }

                @Override
                public final void onProgress(int num) {
                }
            });
            return;
        }
        // A stale timestamp reports failure without showing loading or calling checkScooter.
        view.showCheckResult(false);
        navigator.trackRentEnd(false, session.currentUser, rent, false);
    }

    final void onParkingSpaceAction() {
        // A known parking lot takes precedence and is shown with the rent's lot id.
        if (hasParkingLot()) {
            view.showParkingLot(parkingLot, rent.getParkingLotId());
            return;
        }

        if (!parkingSpaceValidator.hasAskedParkingSpace()) {
            // The flag is set before proceeding, so later calls do nothing once the user has been
            // asked.
            parkingSpaceValidator.setAskedParkingSpace();
            view.proceed();
        }
    }

    private boolean hasParkingLot() {
        // A null or empty lot id counts as no lot even when parkingLot is set.
        return this.parkingLot != null && !TextUtils.isEmpty(rent.getParkingLotId());
    }

    final void markFinished() {
        finished = true;
        view.close();
    }

    final void navigateToReceipt(boolean isMissionSuccess) {
        // Only records the mission result; no navigation happens here.
        navigator.trackMission(session.currentUser, rent, isMissionSuccess);
    }
}

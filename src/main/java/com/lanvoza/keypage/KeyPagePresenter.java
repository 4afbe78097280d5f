/*
 * Drives the key page for a rented scooter: it passes location updates to the view, records user
 * events at the latest position, and runs the return flow. Its lifecycle handlers keep location
 * updates running only between resume and pause, and on destroy they dispose the return check,
 * release the rent manager and drop the view. Returning takes two steps: checkReturnScooter asks
 * the server about the scooter's area, and only an operation area leads to returnScooter, which
 * shows the ride summary on success.
 */
package com.lanvoza.keypage;

import android.annotation.SuppressLint;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvoza.R;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.Coordinate;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.LocationHelper2;
import com.lanvoza.model.MapService;
import com.lanvoza.model.RentManager;
import com.lanvoza.model.RentService;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.KeyPageInfo;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.ReturnScooterCheck;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.ServiceArea;
import com.lanvoza.model.domain.UserEvent;
import com.lanvoza.model.entity.SingleResult;
import com.lanvoza.model.util.RentEventRecorder;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import retrofit2.q;

public class KeyPagePresenter implements LifecycleObserver {

  KeyPageView view;

  CurrentUserManager userSession;
  RentManager scooterControl;
  Scooter scooter;
  /**
   * Not assigned in this class; returnScooter passes whatever it holds to showRideSummary.
   */
  KeyPageInfo keyPageInfo;
  private RentEventRecorder eventRepository;
  private ApiManager rentRepository;
  private Disposable locationSubscription;
  private Disposable returnCheckSubscription;
  private LocationHelper2 configService;
  private MapService pendingReturn;

  /**
   * Stays null until the first location arrives, and while it is null recordUserEvent records
   * nothing.
   */
  Location lastLocation = null;
  Coordinate locationState = new Coordinate();

  public KeyPagePresenter(KeyPageView view,
      CurrentUserManager userSession, RentEventRecorder eventRepository,
      ApiManager rentRepository,
      LocationHelper2 configService, MapService pendingReturn,
      Scooter scooter) {
    this.view = view;

    this.userSession = userSession;
    this.eventRepository = eventRepository;
    this.rentRepository = rentRepository;
    this.scooter = scooter;
    this.scooterControl = userSession.rentManager;
    this.configService = configService;
    this.pendingReturn = pendingReturn;

    view.getLifecycleOwner().f().a(this);

    // use the last known location right away
    if (this.pendingReturn.lastLocation != null) {
      onLocationChanged(this.pendingReturn.lastLocation);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private void startListenLocationChange() {
    // A new subscription is made on every resume and kept so that ON_PAUSE can dispose it.
    locationSubscription =
        pendingReturn.locationUpdates.b(io.reactivex.schedulers.Schedulers.b())
            .a(io.reactivex.android.schedulers.AndroidSchedulers.a())
            .c(KeyPagePresenter.this::onLocationChanged);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private void stopListenLocationChange() {
    if (locationSubscription != null && !locationSubscription.isDisposed()) {
      locationSubscription.dispose();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void detachView() {
    // Disposing the pending check first keeps a late response away from the handlers, which use
    // view, and view is cleared at the end of this method.
    if (returnCheckSubscription != null && !returnCheckSubscription.isDisposed()) {
      returnCheckSubscription.dispose();
    }
    view.setLoading(false);
    scooterControl.release();
    scooterControl = null;
    view = null;
  }

  @SuppressLint("CheckResult")
  public void checkReturnScooter() {
    returnCheckSubscription = rentRepository.checkReturn(scooter)
        .b(this::showLoading)
        .a(this::hideLoading)
        .a(this::handleReturnResponse, this::handleReturnError);
  }

  /**
   * The Disposable argument is ignored; it only matches the callback this method is passed to.
   */
  private void showLoading(Disposable disposable) {
    view.setLoading(true);
  }

  private void hideLoading() {
    view.setLoading(false);
  }

  private void handleReturnResponse(q response) {
    view.setLoading(false);

    // Success requires response.a.b() to be true and response.b to be non-null; response.b is then
    // read as a SingleResult of ReturnScooterCheck.
    if (response.a.b() && response.b != null) {
      ReturnScooterCheck data = ((SingleResult<ReturnScooterCheck>) response.b).getData();
      // For any area type other than OPERATION nothing is returned here. The view instead gets the
      // server's title and description with the current rent and the check data.
      if (data.getAreaType().equals(ServiceArea.AreaType.OPERATION)) { // Real return scooter
        returnScooter();
      } else {
        String dialogTitle = data.getTitle();
        String dialogMessage = data.getDescription();
        view.showReturnCheckDialog(dialogTitle, dialogMessage, scooterControl.currentRent, data);
      }
    } else {
      // When response.c exists it is parsed with rentRepository.gson, and an error marked handled
      // ends processing without a toast.
      if (response.c != null) {
        if (ErrorResponse.jsonToErrorResponse(rentRepository.gson, response.c.d())
            .getError()
            .isHandled()) return;
      }
      view.showErrorToast(R.string.error_return_scooter);
    }
  }

  private void handleReturnError(Throwable throwable) {
    view.setLoading(false);
    view.showErrorDialog(R.string.error_return_scooter);
    Log.getStackTraceString(com.akaita.java.rxjava2debug.RxJava2Debug.getEnhancedStackTrace(throwable));
  }

  public void returnScooter() {
    // The event is recorded before the request, so it stays logged even if the return fails or is
    // interrupted.
    recordUserEvent(UserEvent.UserEventType.RETURN);

    view.setLoading(true);

    scooterControl.returnScooter(new RentService.RentListener() {
      @Override public void onSuccess(Rent rent) {
        view.setLoading(false);

        int triggerTimingMins = (int) configService.remoteConfig.getLong(
            "ride_summary_need_open_trunk_during_time", "configns:firebase");

        boolean needOpenTrunk = false;
        UserEvent lastOpenTrunkEvent =
            eventRepository.getLastEvent(UserEvent.UserEventType.OPEN_TRUNK);

        if (lastOpenTrunkEvent != null) {
          new StringBuilder("Last Open Trunk Event = ").append(lastOpenTrunkEvent);
          UserEvent lastKeyOffEvent = eventRepository.getLastEvent(UserEvent.UserEventType.KEY_OFF);
          if (lastKeyOffEvent != null) {
            new StringBuilder("Last Key Off Event = ").append(lastKeyOffEvent);
            long needOpenTrunkMillis = TimeUnit.MILLISECONDS.convert(triggerTimingMins,
                TimeUnit.MINUTES);
            // Example: with the config set to 10 minutes the threshold is 600000 ms, and a KEY_OFF
            // 15 minutes (900000 ms) after the last OPEN_TRUNK makes needOpenTrunk true. A missing
            // event, or a KEY_OFF before the OPEN_TRUNK (negative duration), leaves it false.
            long duration = lastKeyOffEvent.getDate().getTime() - lastOpenTrunkEvent.getDate().getTime();
            needOpenTrunk = duration > needOpenTrunkMillis;
          }
        }

        view.showRideSummary(rent, keyPageInfo, needOpenTrunk);
      }

      @Override public void onFailure(boolean networkError, String responseErrorMessage,
          int errorResId) {
        view.setLoading(false);

        if (networkError) {
          view.showErrorToast(R.string.error_connection_fail);
        } else if (errorResId != -1) {
          view.showErrorDialog(errorResId);
        } else if (!TextUtils.isEmpty(responseErrorMessage)) {
          view.showErrorToast(responseErrorMessage);
        } else {
          view.showErrorToast(R.string.error_return_scooter);
        }
      }

      @Override public void onInterrupted() {
        view.setLoading(false);
        view.showReturnInterrupted();
      }

      @Override
      public void onKeyError(int errorResId) {
        view.setLoading(false);
        // A value of -1 means there is no specific resource; the key is reset only together with a
        // dialog.
        if (errorResId != -1) {
          view.showErrorDialog(errorResId);
          view.resetKeyState();
        } else {
          view.showErrorToast(R.string.error_return_scooter);
        }
      }
    });
  }

  void recordUserEvent(UserEvent.UserEventType eventType) {
    if (locationState != null && lastLocation != null) {
      eventRepository.record(locationState.latLng[0], locationState.latLng[1], eventType);
    } else if (lastLocation != null) {
      eventRepository.record(lastLocation.getLatitude(), lastLocation.getLongitude(), eventType);
    }
  }

  public boolean isKeyConnected() {
    // Reads userSession.rentManager directly, so it does not depend on scooterControl, which
    // detachView sets to null.
    return userSession.rentManager.isConnected();
  }

  private void onLocationChanged(Location location) {
    lastLocation = location;
    locationState.setLatitude(location.getLatitude());
    locationState.setLongitude(location.getLongitude());

    // view becomes null in detachView, so the forward is guarded, while the stored location is
    // updated either way.
    KeyPageView currentView = view;
    if (currentView != null) {
      currentView.onLocationUpdated(location);
    }
  }
}

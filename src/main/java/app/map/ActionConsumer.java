/*
 * Feeds items from reactive streams back into a MapPresenter, with one class serving many
 * callbacks. The index fixed at construction chooses which branch of accept runs, and each branch
 * casts the incoming item to the type it expects. Branches write presenter state (the cached
 * payment order, the last location, the zoom level), update the presenter's view when one is
 * attached, log an error, or post a location event through the rent repository. Every branch that
 * touches the view does nothing when no view is attached.
 */
package app.map;

import android.location.Location;

import app.collections.ListUtils;
import app.compose.screens.ResultHandlerLambda;
import app.core.ApiClient;
import app.core.RemoteRentRepository;
import app.core.RentRepository;
import app.core2.ProgressViews;
import app.logging.Logger3;
import app.maps.MapHandle;
import app.reactive.Consumer;
import app.reactive.disposables.Event2;
import app.scheduler.SchedulerHolder;
import app.util.CameraUpdates;
import app.util.RxSubscribeKt;

import com.google.android.gms.maps.model.LatLng;
import com.lanvoza.model.domain.PaymentOrder;
import com.lanvoza.model.domain.RentState;
import com.lanvoza.model.domain.UserPaymentStatus;

import java.util.List;

import kotlin.Pair;

import okhttp3.RequestBody;

import org.json.JSONObject;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept and never changes, so one instance always handles the same kind
     * of item. Pairing an index with a stream of a different item type makes the cast in that
     * branch throw ClassCastException.
     */
    public final int switching_field;
    /**
     * Presenter whose fields this consumer reads and writes.
     */
    public final MapPresenter this$0;

    public ActionConsumer(MapPresenter mapPresenter, int i) {
        this.switching_field = i;
        this.this$0 = mapPresenter;
    }

    @Override
    public final void accept(Object obj) {
        try {
            switch (this.switching_field) {
                case 0:
                    // Keeps only the first order of the emitted list in paymentOrder; the rest of
                    // the list is dropped.
                    List value = (List) obj;
                    MapPresenter this$0 = this.this$0;
                    this$0.paymentOrder = (PaymentOrder) ListUtils.first(value);
                    return;
                // Cases 1, 2, 3, 5, 6, 7, 11 and the default all behave alike: they ignore the
                // event's content and show progress on the view, or drop the event when no view is
                // attached.
                case 1:
                    Event2 e = (Event2) obj;
                    MapPresenter this$02 = this.this$0;
                    MapView view = (MapView) this$02.view;
                    if (view != null) {
                        ProgressViews.showProgress(view);
                        return;
                    }
                    return;
                case 2:
                    Event2 e2 = (Event2) obj;
                    MapPresenter this$03 = this.this$0;
                    MapView view2 = (MapView) this$03.view;
                    if (view2 != null) {
                        ProgressViews.showProgress(view2);
                        return;
                    }
                    return;
                case 3:
                    Event2 e3 = (Event2) obj;
                    MapPresenter this$04 = this.this$0;
                    MapView view3 = (MapView) this$04.view;
                    if (view3 != null) {
                        ProgressViews.showProgress(view3);
                        return;
                    }
                    return;
                case 4:
                    Location it = (Location) obj;
                    MapPresenter this$05 = this.this$0;
                    // lastLocation is updated on every fix, even before the map exists, so the GPS
                    // event in case 10 can use it later.
                    this$05.lastLocation = it;
                    // Centering waits until googleMap is set and then happens only once, because
                    // locationCentered stays true. Later fixes update lastLocation only, and
                    // lastZoom is refreshed only on this first pass.
                    if (this$05.googleMap == null || this$05.locationCentered) {
                        return;
                    }
                    // The flag is set before the view check, so if no view is attached at that
                    // moment, the camera is not moved on any later fix either.
                    this$05.locationCentered = true;
                    MapView view4 = (MapView) this$05.view;
                    if (view4 != null) {
                        float mapZoomLevel = this$05.getMapZoomLevel();
                        // Assumes the attached view is a MapFragment. This cast sits outside the
                        // try, so any other MapView implementation fails here.
                        MapFragment view5 = (MapFragment) view4;
                        try {
                            LatLng latLng = new LatLng(it.getLatitude(), it.getLongitude());
                            MapHandle mapHandle = view5.mapHandle;
                            // Without a map handle the camera stays where it is, but the reward
                            // campaign is still shown.
                            if (mapHandle != null) {
                                mapHandle.animateCamera(CameraUpdates.newLatLngZoom(latLng, mapZoomLevel));
                            }
                            view5.presenter().showRewardCampaign();
                        } catch (NullPointerException e4) {
                            Logger3.logger.error(e4);
                            view5.showToastResId(2131951949, false);
                        }
                    }
                    this$05.lastZoom = this$05.getMapZoomLevel();
                    return;
                case 5:
                    Event2 e5 = (Event2) obj;
                    MapPresenter this$06 = this.this$0;
                    MapView view6 = (MapView) this$06.view;
                    if (view6 != null) {
                        ProgressViews.showProgress(view6);
                        return;
                    }
                    return;
                case 6:
                    Event2 e6 = (Event2) obj;
                    MapPresenter this$07 = this.this$0;
                    MapView view7 = (MapView) this$07.view;
                    if (view7 != null) {
                        ProgressViews.showProgress(view7);
                        return;
                    }
                    return;
                case 7:
                    Event2 e7 = (Event2) obj;
                    MapPresenter this$08 = this.this$0;
                    MapView view8 = (MapView) this$08.view;
                    if (view8 != null) {
                        ProgressViews.showProgress(view8);
                        return;
                    }
                    return;
                case 8:
                    Pair pair = (Pair) obj;
                    MapPresenter this$09 = this.this$0;
                    UserPaymentStatus first = (UserPaymentStatus) pair.getFirst();
                    // Any payment error code other than 3 clears the cached order; code 3 keeps
                    // it.
                    if (first.getPaymentErr() != 3) {
                        this$09.paymentOrder = null;
                        return;
                    }
                    return;
                case 9:
                    Throwable e8 = (Throwable) obj;
                    MapPresenter this$010 = this.this$0;
                    MapPresenter.logError(this$010, e8);
                    return;
                case 10:
                    Boolean it2 = (Boolean) obj;
                    MapPresenter this$011 = this.this$0;
                    // The event is sent only when the item is true and case 4 has already recorded
                    // a location; otherwise nothing is sent and nothing is retried.
                    if (it2.booleanValue()) {
                        Location value2 = this$011.lastLocation;
                        if (value2 != null) {
                            Logger3.logger.debug("sendGpsEvent check: myLocation = %s", value2);
                            double latitude = value2.getLatitude();
                            double longitude = value2.getLongitude();
                            String id = this$011.session.getId();
                            RentRepository repository = (RemoteRentRepository) this$011.repository;
                            // The body is JSON with action OPEN_MAP, the coordinates and the
                            // session id as launch_id. org.json's put throws JSONException for a
                            // NaN or infinite coordinate, and that exception reaches the outer
                            // catch.
                            RequestBody create = RequestBody.Companion.create(new JSONObject().put("action", "OPEN_MAP").put("lat", latitude).put("lng", longitude).put("launch_id", id).toString(), ApiClient.JSON_MEDIA_TYPE);
                            // The request is subscribed on the shared scheduler, and its
                            // subscription is registered through the presenter's addDisposable.
                            this$011.addDisposable(RxSubscribeKt.subscribeBy$default(repository.api.postGPSEvent(create).subscribeOn(SchedulerHolder.getScheduler()), new ResultHandlerLambda(23), null, 6));
                            return;
                        }
                        return;
                    }
                    return;
                case 11:
                    Event2 e9 = (Event2) obj;
                    MapPresenter this$012 = this.this$0;
                    MapView view9 = (MapView) this$012.view;
                    if (view9 != null) {
                        ProgressViews.showProgress(view9);
                        return;
                    }
                    return;
                case 12:
                    RentState it3 = (RentState) obj;
                    MapPresenter this$013 = this.this$0;
                    MapView view10 = (MapView) this$013.view;
                    // Both the rent-state item here and the error in case 13 only notify the
                    // activity; the RentState value itself is not used.
                    if (view10 != null) {
                        ((MapFragment) view10).notifyMainActivityResume();
                        return;
                    }
                    return;
                case 13:
                    Throwable it4 = (Throwable) obj;
                    MapPresenter this$014 = this.this$0;
                    MapView view11 = (MapView) this$014.view;
                    if (view11 != null) {
                        ((MapFragment) view11).notifyMainActivityResume();
                        return;
                    }
                    return;
                case 14:
                    Event2 e10 = (Event2) obj;
                    MapPresenter this$015 = this.this$0;
                    MapView view12 = (MapView) this$015.view;
                    // Shows a fixed map message; the event content is ignored.
                    if (view12 != null) {
                        ((MapFragment) view12).showMapMessage(Integer.valueOf(2131951978));
                        return;
                    }
                    return;
                default:
                    Event2 e11 = (Event2) obj;
                    MapPresenter this$016 = this.this$0;
                    MapView view13 = (MapView) this$016.view;
                    if (view13 != null) {
                        ProgressViews.showProgress(view13);
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement is never reached; it only lets
            // the method compile without a return.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds the collaborators for parking work and the mutable parking state (current lot, parking
 * info and one pending RxJava subscription), and can drop that subscription.
 */
package app.core;

import com.lanvoza.model.domain.ParkingInfo;
import com.lanvoza.model.domain.ParkingLot;

public final class ParkingController {
    public final ScooterRepository repository;
    public final com.google.gson.Gson client;
    public final LocationTracker cache;
    public final RentManager dispatcher;
    public ParkingLot parkingLot;
    public io.reactivex.rxjava3.disposables.Disposable pendingSubscription;
    public ParkingInfo parkingInfo;

    public ParkingController(ScooterRepository repository, com.google.gson.Gson client, LocationTracker cache, RentManager dispatcher) {
        this.repository = repository;
        this.client = client;
        this.cache = cache;
        this.dispatcher = dispatcher;
    }

    /**
     * Disposes the subscription only if it is not already disposed, then always clears the field,
     * so a second call finds null and does nothing.
     */
    public final void cancelSubscription() {
        io.reactivex.rxjava3.disposables.Disposable subscription = this.pendingSubscription;
        if(subscription != null) {
            if(subscription.isDisposed()) {
                subscription = null;
            }

            if(subscription != null) {
                subscription.dispose();
            }
        }

        this.pendingSubscription = null;
    }
}

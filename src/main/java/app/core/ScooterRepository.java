/*
 * Abstract base for scooter and rental operations. It holds the HTTP client, the WeMoService, an
 * UploadPartFactory and a Gson, and subclasses supply each operation as an RxJava Observable for
 * the caller to subscribe to.
 */
package app.core;

import com.lanvoza.model.WeMoService;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.entity.requestbody.ScooterControlAction;

import java.util.ArrayList;

public abstract class ScooterRepository {
    public final ApiClient network;

    public final WeMoService api;

    public final UploadPartFactory storage;

    public final com.google.gson.Gson gson;

    /**
     * All four collaborators are stored exactly as given, with no null checks.
     */
    public ScooterRepository(ApiClient apiClient, WeMoService service, UploadPartFactory storage, com.google.gson.Gson gson) {
        super();
        this.network = apiClient;
        this.api = service;
        this.storage = storage;
        this.gson = gson;
        kotlin.LazyKt.lazy(new DeferredAction(this, 14));
    }

    /**
     * Each operation returns a raw Observable, so the type it emits is fixed by the subclass, not
     * here.
     */
    public abstract io.reactivex.rxjava3.core.Observable changePaymentType(UserPaymentType paymentType, boolean enabled, String id);

    public abstract io.reactivex.rxjava3.core.Observable endRent(Rent rent, ArrayList items, boolean flag);

    public abstract io.reactivex.rxjava3.core.Observable fetchProfile();

    public abstract io.reactivex.rxjava3.core.Observable fetchRentDetail(String id);

    public abstract io.reactivex.rxjava3.core.Observable fetchRideSummary(String id);

    public abstract io.reactivex.rxjava3.core.Observable sendScooterControl(String id, ScooterControlAction action);

    public abstract io.reactivex.rxjava3.core.Observable updateRideSetting(String id, Boolean enabled);
}

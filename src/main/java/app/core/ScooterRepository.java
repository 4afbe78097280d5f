package app.core;

import app.map.DeferredAction;
import com.lanvoza.model.WeMoService;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.entity.requestbody.ScooterControlAction;

import java.util.ArrayList;

/**
 * Base for the remote scooter and rent operations. Subclasses implement each call and share the
 * API client, service, upload part factory and gson instance held here.
 */
public abstract class ScooterRepository {
    public final ApiClient network;

    public final WeMoService api;

    public final UploadPartFactory storage;

    public final F9.m_2 gson;

    public ScooterRepository(ApiClient apiClient, WeMoService service, UploadPartFactory storage, F9.m_2 gson) {
        super();
        this.network = apiClient;
        this.api = service;
        this.storage = storage;
        this.gson = gson;
        ce.i_2.b(new DeferredAction(this, 14));
    }

    public abstract Ad.u_2 changePaymentType(UserPaymentType paymentType, boolean enabled, String id);

    public abstract Ad.u_2 endRent(Rent rent, ArrayList items, boolean flag);

    public abstract Ad.u_2 fetchProfile();

    public abstract Ad.u_2 fetchRentDetail(String id);

    public abstract Ad.u_2 fetchRideSummary(String id);

    public abstract Ad.u_2 sendScooterControl(String id, ScooterControlAction action);

    public abstract Ad.u_2 updateRideSetting(String id, Boolean enabled);
}

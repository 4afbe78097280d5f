package app.dialog3;

import app.receipt.ParkingLotAction;
import app.receipt.RentCancelFunction;

import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.Scooter;

/**
 * What a RentInputDialog was opened for: the rent and scooter it concerns, the action its submit
 * performs with the entered text, and the function its cancel button calls.
 */
public final class RentInputRequest {
    public final ParkingLotAction action;
    public final Rent rent;
    public final Scooter scooter;
    public final RentCancelFunction cancel;

    public RentInputRequest(ParkingLotAction action, Rent rent, Scooter scooter, RentCancelFunction cancel) {
        this.action = action;
        this.rent = rent;
        this.scooter = scooter;
        this.cancel = cancel;
    }
}

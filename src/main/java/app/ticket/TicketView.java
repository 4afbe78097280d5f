package app.ticket;

import app.di.HostContract;

/**
 * Marker view contract. It adds nothing beyond HostContract.
 */
public interface TicketView extends HostContract {
    /** Shows [textId] on the pay button, enabled (and clickable) or not. */
    void setPayButtonState(int textId, boolean isEnabled);
}

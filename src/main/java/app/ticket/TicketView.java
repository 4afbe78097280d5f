package app.ticket;

import app.di.HostContract;

/**
 * Marker view contract. It adds nothing beyond HostContract.
 */
public interface TicketView extends HostContract {}

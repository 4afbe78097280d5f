package app.ticket;

/**
 * Marks the ticket screen as the place a ticket's navigation (pay, close) returns to. It adds no
 * members.
 */
public interface TicketNavigation {
}

package app.pelvevo;

/**
 * The map page's side of the booking sheet (ReservationScreen): the sheet opens the rental
 * contract of its place through it.
 */
public interface PelveVoMarker {
    void showRentalContract(com.lanvoza.model.domain.landalio.LandalioLocation location);
}

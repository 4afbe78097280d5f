/*
 * Callbacks for closing, refreshing, retrying and picking a Scooter.
 */
package app.parkinglot;

import com.lanvoza.model.domain.Scooter;

public interface ScooterListener {
    void onClose();
    void onRefresh();
    void onRetry();

    void onScooterSelected(Scooter scooter);
}

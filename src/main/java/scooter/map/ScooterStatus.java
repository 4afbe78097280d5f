/*
 * Read-only contract for a scooter's state flags, count, open type, abnormal text and
 * enlarged-icon settings.
 */
package scooter.map;

public interface ScooterStatus {
    String getAbnormalText();

    float getEnlargeIconScaleLevel();

    int getEnlargedIcon();

    String getOpenType();

    int getScooterCounts();

    boolean isAbnormal();

    boolean isClosed();
}

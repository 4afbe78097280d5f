/*
 * Read-only contract for a pin's battery level, given as a number and as a string, its tag icons
 * in three sizes and its markers.
 */
package scooter.map;

public interface BatteryPinInfo {
    int getBatteryPercentage();

    String getBatteryPercentageString();

    int getEnlargedPinTagIcon();

    int getPinTagIcon();

    String getRedEnvelopeTag();

    int getSmallPinTagIcon();

    boolean isLowPowerGroup();
}

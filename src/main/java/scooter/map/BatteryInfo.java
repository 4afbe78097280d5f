/*
 * Read-only contract for a battery count and an enabled flag.
 */
package scooter.map;

public interface BatteryInfo {
    int getBatteryCounts();

    boolean isEnable();
}

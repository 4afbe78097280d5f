/*
 * Read-only contract for a pin image's sources and color, plus a flag to skip the battery level
 * indicator.
 */
package scooter.map;

import android.net.Uri;

public interface PinImageInfo {
    Uri getCacheFileUri();

    Integer getCustomSmallBaseDrawable();

    String getPinColorHexString();

    int getPinColorInt();

    String getPinImageUrl();

    boolean ignoreBatteryLevelIndicator();
}

/*
 * Gathers device facts as small JSON objects or strings: storage, last-known location, advertising
 * id, app version, build and WebView version, screen size, and network or carrier type. The
 * collectors share no state and none calls another, except getCarrierType, which builds on
 * getNetworkType. Most catch their own failures, log them through Logger2 and return null, so
 * callers must accept null for any section. getLocationInfo takes its permission checks and its
 * LocationManager from the MultiRoleHolder it is given.
 */
package app.analytics3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adid.AdvertisingIdProvider;
import app.data.MultiRoleHolder;
import app.lifecycle.Logger2;

public abstract class DeviceInfoUtil {

    public static JSONObject getStorageInfo() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSizeLong = statFs.getBlockSizeLong();
            long blockCountLong = statFs.getBlockCountLong();
            long availableBlocksLong = statFs.getAvailableBlocksLong();
            // Sizes are in KiB: block count times block size, divided by 1024. For example,
            // 1,000,000 blocks of 4096 bytes give 4,000,000 KiB.
            return new JSONObject().put("total", (blockCountLong * blockSizeLong) / 1024).put("free", (availableBlocksLong * blockSizeLong) / 1024);
        } catch (Exception e) {
            // Any exception raised while reading the file system is logged at debug level, and the
            // method returns null.
            Logger2.compositeLogger.debugWithCause(e, "Exception", new Object[0]);
            return null;
        }
    }

    /**
     * Returns {type, point} for the last known location, or null when includeLocation is false or
     * no location is found; holder.secondary is cast to LocationManager, so it must hold one
     * whenever location is requested.
     */
    public static JSONObject getLocationInfo(MultiRoleHolder holder, boolean includeLocation) {
        try {
            JSONObject jSONObject = new JSONObject();
            if (includeLocation) {
                boolean hasFineLocation = holder.hasPermission("android.permission.ACCESS_FINE_LOCATION");
                LocationManager locationManager = (LocationManager) holder.secondary;
                Location lastKnownLocation;
                // GPS is tried only when fine-location permission is held and the gps provider is
                // enabled.
                if (hasFineLocation && locationManager.isProviderEnabled("gps")) {
                    lastKnownLocation = locationManager.getLastKnownLocation("gps");
                } else {
                    lastKnownLocation = null;
                }
                // Fall back to the network provider when GPS gave nothing.
                if (lastKnownLocation == null) {
                    // The null branch is taken when neither location permission is held, or when
                    // the network provider is disabled.
                    if (!holder.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
                            && !holder.hasPermission("android.permission.ACCESS_FINE_LOCATION") || !locationManager.isProviderEnabled("network")) {
                        lastKnownLocation = null;
                    } else {
                        lastKnownLocation = locationManager.getLastKnownLocation("network");
                    }
                }
                if (lastKnownLocation != null) {
                    jSONObject.put("type", lastKnownLocation.getProvider());
                    // The point is stored as longitude first, then latitude.
                    jSONObject.put("point",
                            new JSONArray().put(lastKnownLocation.getLongitude()).put(lastKnownLocation.getLatitude()));
                } else {
                    Logger2.compositeLogger.debug("Location is null", new Object[0]);
                }
            }
            // An object left empty, because includeLocation was false or no fix was found, is
            // returned as null rather than as {}.
            if (jSONObject.toString().equals("{}")) {
                return null;
            }
            return jSONObject;
        } catch (JSONException e) {
            Logger2.compositeLogger.errorWithCause(e, "Error parsing json", new Object[0]);
            return null;
        }
    }

    /**
     * Returns {aid, optOut} from AdvertisingIdProvider, or null if fetching them fails.
     */
    public static JSONObject getAndroidIdInfo(Context context) {
        try {
            AdvertisingIdProvider.AdvertisingIdInfo info = AdvertisingIdProvider.getInfo(context);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("aid", info.id);
            jSONObject.put("optOut", info.optOut);
            return jSONObject;
        } catch (Exception e) {
            Logger2.compositeLogger.debugWithCause(e, "Error in fetching androidId", new Object[0]);
            return null;
        } catch (Error e2) {
            Logger2.compositeLogger.debugWithCause(e2, "package not found androidId", new Object[0]);
            return null;
        }
    }

    /**
     * Returns {verCode, verName} for the app's own package, or null when the package manager
     * cannot find that package.
     */
    public static JSONObject getAppVersionInfo(Context context) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        try {
            String packageName = context.getPackageName();
            int i = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            String str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            jSONObject.put("verCode", i);
            jSONObject.put("verName", str);
            return jSONObject;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.compositeLogger.debugWithCause(e, "Exception", new Object[0]);
            return null;
        }
    }

    // Returns the active network's ConnectivityManager type, or -1 when there is none.
    public static int getNetworkType(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which leads to -1.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; getCarrierType branches on
            // exactly these two values, and any other type is returned unchanged.
            if (activeNetworkInfo.getType() == 1) {
                return 1;
            } else {
                if (activeNetworkInfo.getType() == 0) {
                    return 0;
                }
                return activeNetworkInfo.getType();
            }
        } else {
            return -1;
        }
    }

    /**
     * Throwable is caught, so any failure, including one inside SdkUtils.getWebViewVersion, yields
     * null.
     */
    public static JSONObject getDeviceInfo(Context context) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("manufacturer", Build.MANUFACTURER);
            // osVersion holds the numeric SDK API level, for example 33, not a release name.
            jSONObject.put("osVersion", Build.VERSION.SDK_INT);
            jSONObject.put("brand", Build.BRAND);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("web_view_version", SdkUtils.getWebViewVersion(context));
            return jSONObject;
        } catch (Throwable th) {
            Logger2.compositeLogger.debugWithCause(th, "Error in fetching deviceInfo", new Object[0]);
            return null;
        }
    }

    /**
     * Returns {w, h} in pixels for the default display.
     */
    public static JSONObject getScreenSize(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // Prefer the real size, which includes system decorations.
        try {
            Point point = new Point();
            // getRealSize is called by reflection; if that call fails, the width and height from
            // getMetrics stay in place, so both values are always set.
            Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
            widthPixels = point.x;
            heightPixels = point.y;
        } catch (Exception e) {
            Logger2.compositeLogger.debugWithCause(e, "FetchingScreenDimensions", new Object[0]);
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("w", widthPixels).put("h", heightPixels);
            return jSONObject;
        } catch (JSONException e) {
            Logger2.compositeLogger.debugWithCause(e, "Error parsing json", new Object[0]);
            return null;
        }
    }

    /**
     * Returns "2g", "3g", "4g" or "unknown" on a mobile network, "WIFI" on Wi-Fi, and null with no
     * network or any other network type.
     */
    public static String getCarrierType(Context context) {
        if (getNetworkType(context) == 0) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String str = "unknown";
            // The radio type is read only when a telephony service exists and Z1.g_2.a returns 0
            // for READ_PHONE_STATE; otherwise the result stays "unknown".
            if (telephonyManager != null && Z1.g_2.a(context, "android.permission.READ_PHONE_STATE") == 0) {
                // API 24 and later use getDataNetworkType; older releases fall back to
                // getNetworkType.
                switch (Build.VERSION.SDK_INT >= 24 ? telephonyManager.getDataNetworkType()
                        : telephonyManager.getNetworkType()) {
                    // These are TelephonyManager network-type constants; for example 13 is LTE and
                    // maps to "4g", and any value not listed keeps "unknown".
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        str = "2g";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        str = "3g";
                        break;
                    case 13:
                        str = "4g";
                        break;
                    default:
                        break;
                }
            }
            return str;
        } else if (getNetworkType(context) == 1) {
            return "WIFI";
        } else {
            return null;
        }
    }
}

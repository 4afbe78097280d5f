/*
 * Reads and removes app settings kept in one private SharedPreferences file, and uses the supplied
 * Gson to decode a stored ride safety notification. The string getters return an empty string when
 * a key is missing, except getSentryToken, which returns null.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import android.app.Application;
import com.lanvoza.model.RideSafetyNotificationType;
import com.lanvoza.model.domain.RideSafetyNotification;

import java.lang.reflect.Type;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final com.google.gson.Gson gson;

    public PreferenceStore(Application application, com.google.gson.Gson gson) {
        this.gson = gson;
        this.preferences = application.getSharedPreferences("com.avisto.wemo.preferences", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    public final String getToken() {
        String token = this.preferences.getString("token", "");
        return token != null ? token : "";
    }

    public final Location getUserLocation() {
        float latitude = this.preferences.getFloat("user-location-latitude", 0.0f);
        float longitude = this.preferences.getFloat("user-location-longitude", 0.0f);
        // Coordinates are stored as floats, and 0,0 means no saved location. Both zero returns
        // null, while latitude 0 with longitude 121.5 still yields a Location with provider gps.
        if (latitude != 0.0f || longitude != 0.0f) {
            Location location = new Location("gps");
            location.setLatitude((double)latitude);
            location.setLongitude((double)longitude);
            return location;
        }
        return null;
    }

    public final RideSafetyNotification getRideSafetyNotification() {
        String jsonString = this.preferences.getString("ride-safety-notification", "");
        if (jsonString == null) jsonString = "";
        // A missing or blank value returns null. Otherwise the JSON is decoded with the generic
        // type from RideSafetyNotificationType, and malformed JSON makes Gson throw to the caller.
        if (!kotlin.text.StringsKt.isBlank(jsonString)) {
            RideSafetyNotificationType typeToken =
                    new RideSafetyNotificationType();
            Type type = typeToken.getType();
            return (RideSafetyNotification) this.gson.fromJson(jsonString, type);
        }
        return null;
    }

    public final String getSentryToken() {
        return this.preferences.getString("sentry-token", null);
    }

    public final String getUserLaunchId() {
        String launchId = this.preferences.getString("user-launch-id", "");
        return launchId != null ? launchId : "";
    }

    public final void removePreference(String key) {
        SharedPreferences prefs = this.preferences;
        // Nothing happens when the key is absent. commit writes synchronously, so the removal is
        // stored by the time this returns.
        if (prefs.contains(key)) {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }
    }
}

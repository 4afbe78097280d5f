/*
 * Stand-in for the old Fabric Crashlytics SDK (com.crashlytics.android:crashlytics), which no
 * registry serves. It keeps the static calls the app makes and writes them to logcat; nothing is
 * sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email set");
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user identifier set");
    }
}

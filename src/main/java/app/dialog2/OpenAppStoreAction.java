package app.dialog2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.dialog3.CacheEventSource;

/**
 * Confirm action of the "JKO Pay is not installed" dialog: opens the app's store page (the Play Store
 * app, or its web page when no store app is present).
 */
public final class OpenAppStoreAction implements CacheEventSource {
    public final Activity activity;
    public final String packageName;

    public OpenAppStoreAction(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

/*
 * Handles the map fragment's primary action. It records a resubmit click and opens the account
 * screen through the app's deep link scheme, falling back to the map page link when no activity
 * handles it.
 */
package app.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.dialog3.CacheEventSource;
import app.parking.KeyPageInfoListener;
import app.parkinglot.SearchToolbarCallbacks;
import app.pelvevo.VehiclePanelHolder;

import kotlin.text.StringsKt;

import logging.Logger3;

public final class AccountSettingsNavigator implements SearchToolbarCallbacks, KeyPageInfoListener, VehiclePanelHolder, CacheEventSource {
    public final MapFragment fragment;

    public AccountSettingsNavigator(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimaryAction() {
        MapFragment fragment = this.fragment;
        fragment.presenter().trackResubmitClick();
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(StringsKt.startsWith("Account", "lanvoza://", false) ? "Account" : "lanvoza://" + "Account"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fall back to the map page when the account link cannot be opened.
            Intent fallbackIntent = new Intent("android.intent.action.VIEW");
            fallbackIntent.setData(Uri.parse("lanvoza://Mappage"));
            // This second start sits outside the try, so if it also finds no activity the
            // exception reaches the caller; the first error is logged only after this start
            // succeeds.
            activity.startActivity(fallbackIntent);
            Logger3.INSTANCE.log(e);
        }
    }
}

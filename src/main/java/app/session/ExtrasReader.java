/*
 * Static helpers that read typed values out of Intent and Bundle extras by key and expected class,
 * plus thin wrappers over text measuring, editor bounds and back-navigation APIs. Each getter
 * passes a Class to the class-checked getter overloads that Bundle and Intent gained in API level
 * 33, so callers must reach these helpers only on such devices. Results are widened to Object or
 * Serializable, and callers cast them.
 */
package app.session;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.q1_2;

import info.mqtt.android.service.ParcelableMqttMessage;

import java.io.Serializable;
import java.util.HashMap;

import se.warting.signaturecore.Event;

public abstract class ExtrasReader {
    public static Object getForegroundServiceNotification(Intent intent) {
        return intent.getParcelableExtra("MqttService.FOREGROUND_SERVICE_NOTIFICATION", Notification.class);
    }

    /**
     * The events key is also read by getEventsArray, which expects an Event array there rather
     * than a single Parcelable.
     */
    public static Object getEvents(Bundle bundle) {
        return bundle.getParcelable("events", Parcelable.class);
    }

    public static Serializable getErrorMessage(Bundle bundle) {
        return bundle.getSerializable(".errorMessage", String.class);
    }

    public static Serializable getThrowable(Bundle bundle) {
        return bundle.getSerializable(".exception", Throwable.class);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static BoringLayout.Metrics getBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passing null metrics makes isBoring allocate a new Metrics object, and fallback line
        // spacing is on. The result is null when the text needs a full layout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        // This is an unchecked cast: any object that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getMessageData(Intent intent) {
        return intent.getSerializableExtra("message_data", HashMap.class);
    }

    public static Serializable getCallbackStatus(Bundle bundle) {
        return bundle.getSerializable(".callbackStatus", gd.w_2.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getParcelMessage(Bundle bundle) {
        return bundle.getParcelable(".PARCEL", ParcelableMqttMessage.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, q1_2 callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered back
        // events before callbacks registered at the default priority 0.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object[] getEventsArray(Bundle bundle) {
        return bundle.getParcelableArray("events", Event.class);
    }

    /**
     * Reads the same .exception key as getThrowable, but asks for Exception instead of Throwable.
     */
    public static Serializable getException(Bundle bundle) {
        return bundle.getSerializable(".exception", Exception.class);
    }
}

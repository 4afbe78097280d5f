/*
 * Builds and posts the app's message notifications, and reports whether notifications are allowed
 * for the application context. The system NotificationManager comes from a lazy value chosen by
 * the constructor's kind, so it is only resolved on first use. A posted message opens
 * AuthenticationActivity with an optional link and string extras. On API 24+ a group summary is
 * posted after each message so the messages collapse under it.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.balloon.LazyInitializer;
import com.lanvoza.WemoApplication;
import com.lanvoza.authentication.AuthenticationActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.lanvoza.R;

public final class NotificationHelper {

    public final WemoApplication application;

    public final kotlin.Lazy notificationManager;

    /**
     * kind 1 builds the lazy manager from LazyInitializer(4), and any other kind from a
     * DeferredAction tied to this helper; nothing is created until getValue is first called.
     */
    public NotificationHelper(WemoApplication wemoApplication, int kind) {
        switch (kind) {
            case 1:
                this.application = wemoApplication;
                this.notificationManager = kotlin.LazyKt.lazy(new LazyInitializer(4));
                return;
            default:
                this.application = wemoApplication;
                this.notificationManager = kotlin.LazyKt.lazy(new DeferredAction(this, 16));
                return;
        }
    }

    /**
     * On API 26+ the intent targets this app's messages channel and adds 0x10000000
     * (FLAG_ACTIVITY_NEW_TASK) so it can start from the application context; older releases get
     * app_package and app_uid extras instead.
     */
    public Intent getNotificationSettingsIntent() {
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = this.application;
        return sdkInt >= 26
                ? new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(0x10000000)
                .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                .putExtra("android.provider.extra.CHANNEL_ID", "notification-channel-messages")
                : new Intent().setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("app_package", context.getPackageName()).putExtra("app_uid", context.getApplicationInfo().uid);
    }

    /** The runtime permissions this app asks for to post notifications (POST_NOTIFICATIONS from API 33; none before). */
    public String[] getNecessaryNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[0];
    }

    /** Whether notifications may be posted: the permission (API 33+) is granted and they are not switched off. */
    public boolean isNotificationPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(this.application, "android.permission.POST_NOTIFICATIONS") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Below API 33 there is no runtime permission to check, so the result rests only on
        // whether the user has notifications enabled.
        return areNotificationsEnabled();
    }

    public boolean areNotificationsEnabled() {
        return androidx.core.app.NotificationManagerCompat.from(this.application).areNotificationsEnabled();
    }

    public void showMessageNotification(Integer id, String title, String body, String link, Map map) {
        // Without an id, the current time in seconds (cast to int, then taken mod 0x7FFFFFFF)
        // becomes the id; e.g. 12,345,678 ms gives 12345. Two calls in the same second share an
        // id, so the second replaces the first.
        int notificationId = id == null ? ((int)(new Date().getTime() / 1000L)) % 0x7FFFFFFF : ((int)id);
        Context context = this.application;
        Intent intent = new Intent(context, ((Class)AuthenticationActivity.class));
        intent.putExtra("key_skip_splash", true);
        // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top receives the
        // intent instead of a new one starting.
        intent.setFlags(0x20000000);
        intent.setAction("android.intent.action.VIEW");
        // A null or empty link leaves the intent without data.
        if(!TextUtils.isEmpty(((CharSequence)link))) {
            intent.setData(Uri.parse(link));
        }

        Bundle extras = new Bundle();
        // Every key and value must be a String, or the casts below throw ClassCastException.
        // Copying into a HashMap gives a Serializable map for the extras.
        if(map != null) {
            HashMap data = new HashMap();
            for(Object entry: map.entrySet()) {
                Object key = ((Map.Entry)entry).getKey();
                Object value = ((Map.Entry)entry).getValue();
                data.put(((String)key), ((String)value));
            }

            extras.putSerializable("notification-bundle", data);
        }

        intent.putExtras(extras);
        // The notification id doubles as the request code, so each id gets its own PendingIntent.
        // 0x8000000 (FLAG_UPDATE_CURRENT) overwrites the extras when an id is reused, and
        // 0x4000000 is FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, 0x8000000 | 0x4000000);
        // Type 2 is TYPE_NOTIFICATION, the user's default notification sound.
        Uri soundUri = RingtoneManager.getDefaultUri(2);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "notification-channel-messages");
        builder.setContentTitle(title);
        builder.setContentText(body);
        androidx.core.app.NotificationCompat.BigTextStyle style = new androidx.core.app.NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        builder.setSound(soundUri);
        builder.setAutoCancel(true);
        builder.setGroup("notification-group-messages");
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.status_dialog_success));
        // The channel and its group are created again before each notify; on API 26+ a
        // notification whose channel does not exist is not shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.notification_channel_messages_name);
            String channelDescription = context.getString(R.string.notification_channel_messages_description);
            NotificationChannel channel = NotificationChannels.createMessagesChannel(channelName);
            channel.setDescription(channelDescription);
            NotificationChannels.enableLights(channel);
            channel.setLightColor(androidx.core.content.ContextCompat.getColor(context, R.color.notification_light));
            NotificationChannels.setMessagesGroup(channel);
            NotificationChannels.enableBadge(channel);
            NotificationManager manager = (NotificationManager)this.notificationManager.getValue();
            NotificationChannels.noOp();
            manager.createNotificationChannelGroup(NotificationChannels.createMessagesGroup(context.getString(R.string.notification_channel_messages_name)));
            ((NotificationManager)this.notificationManager.getValue()).createNotificationChannel(channel);
            // 1 is BADGE_ICON_SMALL.
            builder.setBadgeIconType(1);
        }

        ((NotificationManager)this.notificationManager.getValue()).notify(notificationId, builder.build());
        // The summary always uses id 1991, so each call replaces the single summary instead of
        // adding another. Its group key must match the message's group key.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Group summary for the message notifications
            androidx.core.app.NotificationCompat.Builder summaryBuilder = new androidx.core.app.NotificationCompat.Builder(context, "notification-channel-messages");
            summaryBuilder.setContentTitle(context.getString(R.string.notification_messages_summary));
            summaryBuilder.setGroupSummary(true);
            summaryBuilder.setGroup("notification-group-messages");
            summaryBuilder.setSmallIcon(R.drawable.ic_notification_small);
            summaryBuilder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.status_dialog_success));
            summaryBuilder.setAutoCancel(true);
            ((NotificationManager)this.notificationManager.getValue()).notify(1991, summaryBuilder.build());
        }
    }
}

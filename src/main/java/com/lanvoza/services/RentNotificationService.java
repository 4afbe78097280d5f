/*
 * Runs as a foreground service that keeps a notification showing how long the current rent has
 * lasted, refreshed every second. onCreate sets up a background HandlerThread, the notification
 * channel and the notification, then goes foreground with id 2463. Each onStartCommand stores the
 * rent start time and posts message 1, whose handler rewrites the text and reposts itself a second
 * later. onDestroy posts message 2, which stops that loop, cancels the notification and quits the
 * thread. onBind returns null.
 */
package com.lanvoza.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanvoza.MainActivity;
import com.lanvoza.R;
import com.lanvoza.util.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RentNotificationService extends Service {
    private RentNotificationService.ServiceHandler handler;
    private SimpleDateFormat timeFormat;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Seconds on the SystemClock.elapsedRealtime clock, since each tick subtracts it from
     * elapsedRealtime()/1000.
     */
    private int rentStartTime;
    private NotificationManager notificationManager;
    /**
     * Kept so message 2 can quit the handler thread.
     */
    private Looper looper;

    @Override
    protected void attachBaseContext(Context base) {
        ContextWrapper contextWrapper;
        contextWrapper = null;

        // Chinese locales are shown in Traditional Chinese (Taiwan)
        if (LocaleUtils.getLocale(base).getLanguage().equals("zh")) {
            contextWrapper = LocaleUtils.wrap(base, new Locale("zh", "TW"));
        }

        // Any other language keeps the base context unchanged.
        if (contextWrapper != null) {
            super.attachBaseContext(contextWrapper);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        // Notification updates run on this thread's looper rather than the main thread.
        HandlerThread thread = new HandlerThread("RentNotificationServiceThread", 10);
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new RentNotificationService.ServiceHandler(this.looper);
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // UTC makes a Date built from a duration format as that duration: 3725 s gives 01:02:05.
        // Durations of 24 hours or more wrap around, as only the time of day is printed.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.notificationManager = (NotificationManager) this.getSystemService("notification");
        NotificationChannel channel;
        // NotificationChannel exists only from API 26; older versions skip it, while the builder
        // still names the same channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("wemo-channel-rent", this.getString(R.string.notification_channel_scooter_renting_title), 2);
            channel.setDescription(this.getString(R.string.notification_channel_scooter_renting_description));
            this.notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(536870912);
        Bundle extras = new Bundle();
        // MainActivity receives KEY_WAKE_ON_NOTIFICATION as true when opened through this
        // notification.
        extras.putBoolean("KEY_WAKE_ON_NOTIFICATION", true);
        intent.putExtras(extras);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 134217728);
        // Placeholder shown until the first tick writes the real time.
        String text = this.getString(R.string.rent_notification_text) + "--:--:--";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "wemo-channel-rent").a(R.drawable.ic_launcher).a(this.getString(R.string.rent_notification_title)).b(text);
        builder.C = ContextCompat.c(this, R.color.dark_sky_blue);
        builder.m = false;
        builder = builder.a(2, true).a(false);
        builder.f_3 = contentIntent;
        this.notificationBuilder = builder;
        if (Build.VERSION.SDK_INT >= 26) {
            this.notificationBuilder.l = -1;
        } else {
            this.notificationBuilder.l = 2;
        }

        // The handler reuses id 2463 with notify and cancel, so its updates replace this
        // notification.
        this.startForeground(2463, this.notificationBuilder.b());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent the previous start time stays, or 0 before any start.
        if (intent != null) {
            this.rentStartTime = intent.getIntExtra("key_rent_start_time", 0);
        }
        // startId rides in arg1 and is copied to each reposted tick.
        Message message = this.handler.obtainMessage(1, startId, 0);
        this.handler.sendMessage(message);
        return 3;
    }

    @Override
    public void onDestroy() {
        // Cleanup runs on the handler thread through message 2 rather than here.
        this.handler.sendEmptyMessage(2);
    }

    final class ServiceHandler extends Handler {
        private ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            switch (what) {
                // Removing pending ticks first keeps a single chain of updates even when
                // onStartCommand posts another message 1.
                case 1:
                    // Refresh the elapsed rent time once per second
                    this.removeMessages(1);
                    // Example: a start of 1000 and an elapsedRealtime of 1065000 ms give 1065 −
                    // 1000 = 65 seconds, shown as 00:01:05.
                    int elapsedSeconds = (int) (SystemClock.elapsedRealtime() / 1000L) - RentNotificationService.this.rentStartTime;
                    String text = RentNotificationService.this.getString(R.string.rent_notification_text) + RentNotificationService.this.timeFormat.format(new Date(elapsedSeconds * 1000L));
                    RentNotificationService.this.notificationBuilder.b(text);
                    RentNotificationService.this.notificationManager.notify(2463, RentNotificationService.this.notificationBuilder.b());
                    Message message2 = this.obtainMessage(1, message.arg1, 0);
                    this.sendMessageDelayed(message2, 1000L);
                    break;
                case 2:
                    // Ticks are removed before the cancel so none can post the notification again;
                    // after quit the thread handles no more messages.
                    this.removeMessages(1);
                    RentNotificationService.this.notificationManager.cancel(2463);
                    RentNotificationService.this.looper.quit();
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

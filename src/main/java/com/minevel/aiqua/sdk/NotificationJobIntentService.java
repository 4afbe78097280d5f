/*
 * Turns incoming push payloads into Android notifications and handles what happens when the user
 * taps, browses or dismisses them. processPushMessage parses the "message" extra and stores drip
 * pushes and displayable notifications in shared preferences. It drops repeats by their
 * notificationId and rno pair, tracks a receipt, checks blackout, expiry, channel and network
 * type, then hands the payload to a NotificationBuilder, the carousel path or a
 * BackgroundDisplayTask. Click, browse and dismiss intents come back through handleDeepLink and
 * handleNotificationAction, which track events through SdkCoordinator, open deep links and cancel
 * notifications. Carousel frames are shared between calls through the static cachedNotifications
 * array and the "notificationList" preference, and follow-up work is queued through enqueueWork.
 */
package com.minevel.aiqua.sdk;

import channel.BlackoutResult;
import channel.NotificationChannelHelper;

import app.data.MultiRoleHolder;

import app.lifecycle.CompositeLogger;

import app.config.TrackingConfig;

import display.BackgroundDisplayTask;

import app.minevel.push.WorkItem;
import app.minevel.push.JobIntentServiceBase;

import app.bitmap2.BitmapFacade;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics3.NotificationBuilder;
import app.analytics3.IdPacker;
import app.analytics3.DeviceInfoUtil;
import app.analytics3.SdkUtils;
import app.analytics3.PushTypes;
import app.analytics3.SdkCoordinator;
import app.analytics3.ToastOrScriptRunnable;

import app.advertising.DataCollector;

import static app.lifecycle.Logger2.logger;

/**
 * Work for this service is queued with the fixed job id 1000 through enqueueWork, including the
 * "displayCorrespondingFrame" browse requests and the "QG" drip-push redisplays built below.
 */
public class NotificationJobIntentService extends JobIntentServiceBase {
    /**
     * Guards the animation path so only one BackgroundDisplayTask is started while the flag is
     * true; cancelNotification, displayDripPushIfAny and the generic branch of processPushMessage
     * set it back to false, which lets the next animation start.
     */
    public static volatile boolean taskRunning = false;
    /**
     * Read by every instance method for preferences, builders and SdkCoordinator, so it has to be
     * assigned before any of them runs.
     */
    public Context appContext;
    /**
     * Static so the frames written by displayCarousel survive across service instances; null until
     * a carousel is shown or getNotificationList loads the "notificationList" preference.
     */
    public static JSONArray cachedNotifications;

    /**
     * Shows a single notification by building it for the payload's "type" and passing the whole
     * payload to the builder before show().
     */
    public final void displayNotification(JSONObject jsonObject) throws Exception {
        NotificationBuilder notificationBuilder = new NotificationBuilder(appContext, jsonObject.optString("type"));
        notificationBuilder.setPayload(jsonObject);
        notificationBuilder.show();
    }

    /**
     * Creates one builder per entry in the "images" array found under the object named by "type",
     * so a payload with three images yields three builders and an empty array yields an empty
     * list. A missing type object or images array makes the calls on it throw a
     * NullPointerException.
     */
    public static ArrayList<NotificationBuilder> buildImageItems(Context context, JSONObject jsonObject) throws Exception {
        final String type = jsonObject.optString("type");
        final JSONObject typePayload = jsonObject.optJSONObject(type);
        final JSONArray images = typePayload.optJSONArray("images");
        ArrayList<NotificationBuilder> images2dItems = new ArrayList<>(images.length());

        for (int i = 0; i < images.length(); ++i) {
            NotificationBuilder item = new NotificationBuilder(context, type);
            // The same payload object is reused, so its "contentImageUrl" is overwritten with the
            // current image before it goes to each new builder.
            jsonObject.put("contentImageUrl", images.get(i));
            item.setPayload(jsonObject);
            images2dItems.add(item);
        }

        return images2dItems;
    }

    /**
     * Closes open system dialogs so an activity started afterwards is not hidden behind the
     * notification shade.
     */
    public static void closeSystemDialogs(final Context context) {
        // Apps targeting API level S (Android 12) or higher skip the broadcast entirely.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Sends the "notification_received" event, plus "aiq_pb_received" for the push booster source,
     * carrying the blackout and expiry results that the caller computed for the same receivedAt.
     */
    public final void trackReceipt(final JSONObject jsonObject, final String source, final long receivedAt, final BlackoutResult inBlackout, final BlackoutResult expired) throws JSONException {
        final boolean sendReceipt = jsonObject.optBoolean("sendReceipt", true);
        final boolean firstRun = jsonObject.optBoolean("firstRun", true);
        // getLong throws a JSONException when "notificationId" is missing, even when no receipt
        // would be sent.
        final long notificationId = jsonObject.getLong("notificationId");

        // Both flags default to true, so a receipt is skipped only when the payload sets one of
        // them to false, as the drip-push redisplay does for "sendReceipt".
        if (sendReceipt && firstRun) {
            final JSONObject receipt = new JSONObject();
            receipt.put("notificationId", notificationId);
            // The receipt carries whole seconds: a receivedAt of 5,500 ms is sent as 5.
            receipt.put("device_time", receivedAt / 1000);
            receipt.put("in_blackout_window", inBlackout.getValue());
            receipt.put("expired", expired.getValue());
            SdkCoordinator.getInstance(appContext).trackEvent("notification_received", receipt);

            if (source.equalsIgnoreCase("aiq_source_push_booster")) {
                SdkCoordinator.getInstance(appContext).trackEvent("aiq_pb_received", receipt);
            }
        }
    }

    /**
     * Runs after a successful display: it always stores the notification time under
     * "lastNotification", but tracks "notification_displayed" only for first runs.
     */
    public final void markDisplayed(final JSONObject jsonObject) throws JSONException {
        final boolean firstRun = jsonObject.optBoolean("firstRun", true);
        final long notificationId = jsonObject.getLong("notificationId");

        SdkUtils.setNotificationTime(notificationId, appContext, "lastNotification");

        if (firstRun) {
            final JSONObject payload = new JSONObject();

            payload.put("notificationId", notificationId);
            SdkCoordinator.getInstance(appContext).trackEvent("notification_displayed", payload);
        }
    }

    public final void handleDeepLink(final Context context, final Intent intent) {
        final Uri deepLink = Uri.parse(intent.getStringExtra("deepLink"));
        // The host, not the URI scheme, is compared against the action names below; a missing
        // "deepLink" extra leads Uri.parse to throw, which the surrounding catch does not reach.
        final String scheme = deepLink.getHost();
        final JSONObject payload = new JSONObject();

        try {
            final long notificationId = intent.getLongExtra("notificationId", 0);
            payload.put("notificationId", notificationId);
            logger.debug("deepLink: %s", deepLink);

            if ("click".equals(scheme)) {
                SdkUtils.setLastClickNotification(context, notificationId);

                // "pos" is the tapped carousel index and defaults to 0; with head=true, as in
                // every link displayCarousel builds, actionId is then overwritten with 100.
                boolean head = deepLink.getBooleanQueryParameter("head", false);
                String pos = deepLink.getQueryParameter("pos");
                if (pos == null) {
                    pos = "0";
                }
                payload.put("actionId", Integer.parseInt(pos));
                if (head) {
                    payload.put("actionId", 100);
                }
                payload.put("qgTag", deepLink.getQueryParameter("qgTag"));
                String deepLinkUrl = deepLink.getQueryParameter("deepLink");
                // The value "home" is the default set by displayCarousel and is turned into null,
                // so openDeepLink falls back to the app's launch intent.
                if ("home".equals(deepLinkUrl)) {
                    deepLinkUrl = null;
                }
                SdkCoordinator.getInstance(context).trackEvent("notification_clicked", payload);
                Bundle qgPayload = null;
                if(intent.hasExtra("qgPayload")) {
                    qgPayload = intent.getBundleExtra("qgPayload");
                }
                final String notifyType = deepLink.getQueryParameter("type");
                // Carousel clicks get a separate "qg_carousel_clicked" event with the image, title
                // and message from the link plus the qgPayload extras, in addition to
                // "notification_clicked".
                if ("carousel".equals(notifyType)) {
                    trackCarouselClick(context, notificationId, deepLink.getQueryParameter("image"), deepLinkUrl,
                            deepLink.getQueryParameter("title"), deepLink.getQueryParameter("message"), qgPayload);
                }
                openDeepLink(context, deepLinkUrl, qgPayload);
                logger.debug("%s - %s", "deepLink", deepLinkUrl);
                final String closeNotificationOnItemClick = deepLink.getQueryParameter("closeNotificationOnItemClick");
                if ("true".equals(closeNotificationOnItemClick)) {
                    // Falls back to the fixed id 281739 used for this service's notifications when
                    // the intent carries no explicit notification id.
                    int androidNotificationId = intent.getIntExtra("androidNotificationId", 281739);
                    cancelNotification(context, androidNotificationId);
                }
            } else if ("next".equals(scheme) || "prev".equals(scheme)) {
                SdkCoordinator.getInstance(context).trackEvent("notification_browsed", payload);
                String pos = deepLink.getQueryParameter("pos");
                if (pos == null) {
                    pos = "0";
                }
                Intent browseIntent = new Intent(appContext, NotificationJobIntentService.class);

                browseIntent.setAction("displayCorrespondingFrame");
                browseIntent.putExtra("pos", Integer.parseInt(pos));
                enqueueWork(appContext, browseIntent);

                logger.debug("%s - %s", "deepLink", deepLink);
            } else if("change".equalsIgnoreCase(scheme)){
                logger.error("Landing option \"change\" is not supported");
            } else if ("dismiss".equalsIgnoreCase(scheme)) {
                payload.put("actionId", intent.getIntExtra("actionId", 100));
                SdkCoordinator.getInstance(context).trackEvent("qg_notification_dismissed", payload);
                cancelNotification(context, 281739);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final String channelId = intent.getStringExtra("androidNotificationChannelId");
                    final NotificationChannelHelper channelHelper = NotificationChannelHelper.instance.getInstance(context);
                    channelHelper.removeChannel(channelId);
                }
                logger.debug("Dismiss button pressed - Notification has been cleared");
            }
        } catch (Throwable e) {
            logger.warnWithCause(e, "process notify failed: %s", intent);
        }
    }

    public final void displayCarousel(final JSONObject jsonObject) throws Exception {
        JSONArray notifications = new JSONArray();
        final String type = jsonObject.optString("type");
        final JSONArray typePayloads = jsonObject.optJSONArray(type);
        // A slider frame holds one item; a carousel frame holds three consecutive items.
        final int itemCount = "slider".equalsIgnoreCase(type) ? 1 : 3;
        final boolean closeNotificationOnItemClick = jsonObject.optBoolean("closeNotificationOnItemClick");

        for (int i = 0; i < typePayloads.length(); ++i) {
            // Copying through toString gives each frame an independent object, so the "pos" and
            // "deepLink" written next do not leak between frames.
            JSONObject carouselItem2 = new JSONObject(jsonObject.toString());
            carouselItem2.put("pos", i);
            String deepLinkUri = carouselItem2.optString("deepLink", "home");
            Uri deepLink;
            deepLink = new Uri.Builder()
                    .scheme("notify")
                    .authority("click")
                    .appendQueryParameter("deepLink", deepLinkUri)
                    .appendQueryParameter("pos", String.valueOf(i))
                    .appendQueryParameter("head", String.valueOf(true))
                    .appendQueryParameter("closeNotificationOnItemClick", String.valueOf(closeNotificationOnItemClick))
                    .build();
            carouselItem2.put("deepLink", deepLink.toString());
            JSONArray typePayloadItem = new JSONArray();

            for (int p = 0; p < itemCount; ++p) {
                // The window wraps around: with four items and itemCount 3, frame 3 holds items 3,
                // 0 and 1.
                final int itemPos = (i + p) % typePayloads.length();
                final JSONObject payloadsItem = typePayloads.getJSONObject(itemPos);
                final String fileUrl = payloadsItem.optString("image");
                // Each image URL in the window is passed to BitmapFacade.removeBitmap before the
                // frame is stored.
                BitmapFacade.removeBitmap(appContext, fileUrl);
                // The item objects are shared between windows, so an item carries its own index as
                // "pos" in every frame that includes it.
                payloadsItem.put("pos", itemPos);
                typePayloadItem.put(p, payloadsItem);
            }

            carouselItem2.put(type, typePayloadItem);
            boolean isCarouselV2 = false;
            // A carousel is flagged as version 2 when any of its entries has a non-empty title or
            // message; sliders are never flagged.
            if("carousel".equalsIgnoreCase(jsonObject.optString("type")) ){
                final JSONArray carouselArray = jsonObject.optJSONArray("carousel");
                if(carouselArray != null) {
                    for (int a = 0; a < carouselArray.length(); a++) {
                        JSONObject carouselArrayObject = carouselArray.getJSONObject(a);
                        String title = carouselArrayObject.optString("title");
                        String message = carouselArrayObject.optString("message");
                        if (!title.isEmpty() || !message.isEmpty()) {
                            isCarouselV2 = true;
                            break;
                        }
                    }
                }
            }
            carouselItem2.put("isCarouselV2",isCarouselV2);
            if(jsonObject.has("iconImage"))
                carouselItem2.put("iconImage",jsonObject.getString("iconImage"));
            notifications.put(carouselItem2);
        }
        logger.debug("JSONArray: %s ", notifications);
        final String notificationsString = notifications.toString();
        // Frames go both to the preference and to the static cache, so getNotificationList serves
        // them from memory and can reload them after the process restarts.
        SdkUtils.setStringPref(appContext, "notificationList", notificationsString);
        cachedNotifications = notifications;
        logger.debug(notifications.toString());

        NotificationBuilder notificationBuilder = new NotificationBuilder(appContext, jsonObject.optString("type"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and above, when the builder reports that cleanup is needed, the
            // channels of active notifications with the fixed id 281739 are removed before the new
            // notification is shown.
            if (NotificationBuilder.needsChannelCleanup(jsonObject)) {
                // remove the channels of the active notifications that use the SDK's notification id
                final NotificationChannelHelper channelHelper = notificationBuilder.channelHelper;
                StatusBarNotification[] activeNotifications = channelHelper.notificationManager.getActiveNotifications();
                ArrayList<StatusBarNotification> sdkNotifications = new ArrayList<>();
                for (StatusBarNotification notification : activeNotifications) {
                    if (notification.getId() == 281739) {
                        sdkNotifications.add(notification);
                    }
                }
                for (StatusBarNotification notification : sdkNotifications) {
                    channelHelper.removeChannel(notification.getNotification().getChannelId());
                }
            }
        }
        // Only the first frame is shown now; later frames are selected through the
        // "displayCorrespondingFrame" work queued by handleDeepLink.
        notificationBuilder.setPayload(getNotificationList().getJSONObject(0));
        notificationBuilder.show();

    }

    /**
     * Lazily loads the carousel frames from the "notificationList" preference into the static
     * cache; returns null when nothing has been stored, and a corrupt stored string throws a
     * JSONException.
     */
    public final JSONArray getNotificationList() throws JSONException {
        if (cachedNotifications == null) {
            SharedPreferences pref = SdkUtils.getPrefs(appContext);
            final String notificationsString = pref.getString("notificationList", null);
            if (notificationsString != null) {
                cachedNotifications = new JSONArray(notificationsString);
            }
        }

        return cachedNotifications;
    }

    /**
     * Queues an intent for this service under the fixed job id 1000, holding workLock while the
     * enqueuer is fetched and used so concurrent callers do not interleave.
     */
    public static void enqueueWork(Context context, Intent work) {
        try {
            ComponentName componentName = new ComponentName(context, NotificationJobIntentService.class);
            synchronized (workLock) {
                final int jobId = 1000;
                WorkItem workItem = JobIntentServiceBase.getWorkEnqueuer(context,
                        componentName, true, jobId);
                workItem.setJobId(jobId);
                workItem.enqueue(work);
            }
            logger.debug("enqueue work: %d, %s", 1000, work);
        } catch (Throwable e) {
            logger.warnWithCause(e, "failed to enqueue work: %d, %s", 1000, work);
            JSONObject exception = SdkUtils.buildErrorJson(context, e);
            final SdkCoordinator coordinator = SdkCoordinator.getInstance(context);
            coordinator.logException(exception);
        }
    }

    /**
     * Cancels the system notification with the given id and every PendingIntent that the channel
     * helper registered for it, then drops that registration.
     */
    public static void cancelNotification(final Context context, final int notificationId) {
        // Also clears the animation guard, so a new animation task may start after any
        // cancellation.
        taskRunning = false;

        final NotificationChannelHelper channelHelper = NotificationChannelHelper.instance.getInstance(context);

        // Locking on the shared helper keeps the lookup, the cancellation and the removal of the
        // intent set together against other threads that use the same instance.
        synchronized (channelHelper) {
            Set<PendingIntent> intents = channelHelper.pendingIntents.get(notificationId);
            logger.debug("cancel notification: %d, %d", notificationId, intents != null ? intents.size() : 0);
            channelHelper.notificationManager.cancel(notificationId);

            if (intents != null) {
                // A failing PendingIntent.cancel is logged and the loop carries on, so the
                // remaining intents are still cancelled and the entry is still removed.
                for (PendingIntent intent : intents) {
                    try {
                        intent.cancel();
                    } catch (Throwable e) {
                        logger.debugWithCause(e, "cancel PendingIntent failed: %s", intent);
                    }
                }
            }

            channelHelper.pendingIntents.remove(notificationId);
        }
    }

    /**
     * Builds the "qg_carousel_clicked" event from the non-null arguments and copies every extra of
     * the payload bundle into it at the top level, so a bundle key such as "title" overwrites the
     * value set from the argument.
     */
    public static void trackCarouselClick(final Context context, long notificationId, String imageUrl, String deepLink, String title, String message, Bundle payload) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("notificationId", notificationId);
            if(imageUrl != null)
            {jsonObject.put("image", imageUrl);}
            if(deepLink != null)
            {jsonObject.put("deepLink", deepLink);}
            if(title != null)
            {jsonObject.put("title", title);}
            if(message != null)
            {jsonObject.put("message", message);}
            if(payload != null) {
                Set<String> keys = payload.keySet();
                for (String key: keys){
                    jsonObject.put(key, payload.get(key));
                }
            }
            SdkCoordinator.getInstance(context).trackEvent("qg_carousel_clicked", jsonObject);
        } catch (JSONException e) {
            logger.debugWithCause(e, "Log carousel clicked event exception");
        }
    }
    /**
     * Starts the activity for the deep link, or the app's own launch intent when deepLinkUrl is
     * null, with the payload extras attached and FLAG_ACTIVITY_NEW_TASK set because the caller may
     * not be an activity.
     */
    public static void openDeepLink(final Context context, final String deepLinkUrl, Bundle payload) {
        logger.debug("Inside display deepLink");
        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);

        if (deepLinkUrl != null) {
            logger.debug("%s - %s", "deepLink", deepLinkUrl);
            deepLinkIntent.setData(Uri.parse(deepLinkUrl));
        } else {
            deepLinkIntent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getApplicationContext().getPackageName());
        }
        if (deepLinkIntent != null) {
            if(payload != null) {
                deepLinkIntent.putExtras(payload);
            }
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            closeSystemDialogs(context);
            context.startActivity(deepLinkIntent);
            logger.debug("End of display deepLink");
        }
    }

    /**
     * Handles taps on notification action buttons: closes the notification unless the action has
     * to keep it, tracks the intent's action as the event name, then runs the action-specific step
     * or opens the deep link.
     */
    public static void handleNotificationAction(Context context, Intent intent) {
        // keep the notification for share and copy interactions
        int androidNotificationId = intent.getIntExtra("androidNotificationId", 281739);
        // Share-phone, persistent email, copy and persistent copy actions leave the notification
        // in place; every other action cancels it and, on Android O and above, removes its channel
        // when one is named.
        if (!(intent.getBooleanExtra("sharePhoneNumber", false) ||
                intent.getBooleanExtra("shareEmailPersistent", false) ||
                intent.getBooleanExtra("copyCode", false) ||
                intent.getBooleanExtra("copyPersistent", false))) {
            NotificationJobIntentService.cancelNotification(context, androidNotificationId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = intent.getStringExtra("androidNotificationChannelId");
                if (channelId != null) {
                    final NotificationChannelHelper channelHelper = NotificationChannelHelper.instance.getInstance(context);
                    channelHelper.removeChannel(channelId);
                }
            }
        }

        final String action = intent.getAction();
        JSONObject payload = new JSONObject();

        try {
            long notificationId = intent.getLongExtra("notificationId", 0);
            payload.put("notificationId", notificationId);
            SdkUtils.setLastClickNotification(context, notificationId);

            // Unlike handleDeepLink, actionId here is read as a String extra.
            if (intent.hasExtra("actionId")) {
                payload.put("actionId", intent.getStringExtra("actionId"));
            }

            // handle interaction: emailReply
            if (intent.getBooleanExtra("shareEmail", false)) {
                // The email reply screen receives all extras of the tapped intent and is brought
                // forward instead of being stacked again.
                Intent reply = new Intent(context, QuickReplyActivity.class);
                for (String key : intent.getExtras().keySet()) {
                    Object value = intent.getExtras().get(key);
                    logger.debug("inside nip- key: %s value: %s", key, value);
                }
                reply.putExtras(intent.getExtras());
                reply.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                closeSystemDialogs(context);
                context.startActivity(reply);
            }
            //if 'shareNumber' interaction is clicked
            if (intent.getBooleanExtra("sharePhoneNumber", false)) {
                // Same as the email branch, but skipped when the intent has no extras.
                Intent reply = new Intent(context, QuickReplyActivity.class);
                if (intent.getExtras() != null) {
                    for (String key : intent.getExtras().keySet()) {
                        Object value = intent.getExtras().get(key);
                        logger.debug("inside nip- key: %s value: %s", key, value);
                    }
                    reply.putExtras(intent.getExtras());
                    reply.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    closeSystemDialogs(context);
                    context.startActivity(reply);
                }
            }
            // handle interaction: copyCode
            if (intent.getBooleanExtra("copyCode", false) && intent.hasExtra("qgPayload")) {
                // Copies the "qgTextToCopy" value from the qgPayload bundle to the clipboard, then
                // posts a ToastOrScriptRunnable to the main looper because this code may run off
                // the UI thread.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qgTextToCopy",
                        intent.getBundleExtra("qgPayload").getString("qgTextToCopy"));
                clipboard.setPrimaryClip(clip);
                Bundle bundle = intent.getBundleExtra("qgPayload");
                if (bundle != null) {
                    new Handler(Looper.getMainLooper()).post(
                            new ToastOrScriptRunnable(context, bundle));
                }
                // The copy action tracks its event and returns here, so it never opens a deep
                // link.
                SdkCoordinator.getInstance(context).trackEvent(action, payload);
                return;
            }

            SdkCoordinator.getInstance(context).trackEvent(action, payload);
            // Share actions stop after tracking whenever the extra is present, even when its value
            // is false, so no deep link is opened for them.
            if (intent.hasExtra("shareEmail")
                    || intent.hasExtra("sharePhoneNumber")) {
                return;
            }
            // A poll answer that carries an actionId is only tracked, not opened.
            if (intent.getBooleanExtra("poll",false) && intent.hasExtra("actionId")) {
                return;
            }
            // handle deep link
            String deepLinkUrl = null;
            if (intent.hasExtra("deepLink")) {
                deepLinkUrl = intent.getStringExtra("deepLink");
            }
            Bundle qgPayload = null;
            if(intent.hasExtra("qgPayload")) {
                qgPayload = intent.getBundleExtra("qgPayload");
            }
            // Any other action opens the "deepLink" extra, or the app's launch intent when the
            // extra is absent.
            openDeepLink(context, deepLinkUrl, qgPayload);

        } catch (Throwable e) {
            logger.warnWithCause(e, "handle deep link from intent failed: %s", intent);
        }
    }

    /**
     * Shows the basic drip push kept under the "dpm" preference once the current notification is
     * gone, by cancelling that notification and queueing the stored payload as new "QG" work. A
     * null bundle does nothing.
     */
    public final void displayDripPushIfAny(final Context context, final Bundle bundle) {
        if (bundle == null) {
            return;
        }

        final int androidNotificationId = bundle.getInt("androidNotificationId", 0);
        taskRunning = false;
        cancelNotification(context, androidNotificationId);

        logger.debug("inside displayDripPushIfAny");
        // The stored message is cleared before it is used, so a drip push is shown at most once
        // even if queueing fails.
        String basicDripPush = SdkUtils.getStringPrefOrDefault(appContext, "dpm", "");
        //reset the drip push message
        SdkUtils.setStringPref(appContext, "dpm", "");
        if (!basicDripPush.isEmpty()) {
            // The static flag is set by processPushMessage when it stores a basic drip push, so a
            // drip push is only queued after such a push was seen in this process.
            if (SdkCoordinator.notificationClicked) {
                Bundle dripBundle = new Bundle();
                try {
                    JSONObject basicJsonPayload = new JSONObject(basicDripPush);
                    // Turning "sendReceipt" off makes trackReceipt skip the received events for
                    // the redisplay, while its notificationId is recorded under the "dp"
                    // preference.
                    basicJsonPayload.put("sendReceipt", false);
                    final long notificationId = basicJsonPayload.getLong("notificationId");
                    SdkUtils.setLongPref(notificationId, appContext, "dp");
                    basicDripPush = basicJsonPayload.toString();
                } catch (JSONException e) {
                    logger.debugWithCause(e, "Display drip push exception");
                }

                dripBundle.putString("message", basicDripPush);
                final Intent work = new Intent(appContext, NotificationJobIntentService.class);
                // The "QG" action with a "message" extra matches the bundle that
                // processPushMessage parses, so the drip push goes through the normal display
                // path.
                work.setAction("QG");
                work.putExtras(dripBundle);
                enqueueWork(appContext, work);

                SdkCoordinator.getInstance(appContext).sendEvent("drip_notification_shown", null);
            }
        }

        // On Android O and above the channel of the closed notification is removed whether or not
        // a drip push was queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = bundle.getString("androidNotificationChannelId");
            final NotificationChannelHelper channelHelper = NotificationChannelHelper.instance.getInstance(context);
            channelHelper.removeChannel(channelId);
        }
    }

    /**
     * Main entry for a push payload. The JSON in the "message" extra is processed in order:
     * drip-push storage, unsupported types, notification storage, then either user details, a
     * debug setting or the display pipeline.
     */
    public final void processPushMessage(final Bundle extras) throws Exception {
        if (extras == null) {
            return;
        }

        final String message = extras.getString("message");
        // The source defaults to "aiq_source_fcm"; only "aiq_source_push_booster" changes what
        // trackReceipt sends.
        final String source = extras.getString("aiq_push_source_key", "aiq_source_fcm");
        logger.debug("Message processing started");
        // A missing or malformed "message" makes the JSONObject constructor throw, which ends
        // processing before anything is stored.
        final JSONObject jsonObject = new JSONObject(message);

        // keep a basic drip push for later display
        JSONObject basicDripPush = jsonObject.optJSONObject("qgDripPush");
        // Only a drip push of type "basic" is kept; its image URLs are passed to
        // BitmapFacade.removeBitmap before the payload is saved under "dpm" for
        // displayDripPushIfAny.
        if (basicDripPush != null && "basic".equalsIgnoreCase(basicDripPush.optString("type", ""))) {
            String imgUrl = basicDripPush.optString("imageUrl", "");
            if (!imgUrl.isEmpty()) {
                BitmapFacade.removeBitmap(appContext, imgUrl);
            }
            String bigImgUrl = basicDripPush.optString("bigImageUrl", "");
            if (!bigImgUrl.isEmpty()) {
                BitmapFacade.removeBitmap(appContext, bigImgUrl);
            }
            SdkUtils.setStringPref(appContext, "dpm", basicDripPush.toString());
            SdkCoordinator.notificationClicked = true;
        }
        
        final String type = jsonObject.optString("type");
        // skip displaying this notification and send receipt

        if (SdkUtils.oneOf(type, PushTypes.UNSUPPORTED)) {
            // Unsupported types still get a receipt with their blackout and expiry state, but are
            // never stored or displayed.
            logger.error("This push type (" + type + ") is not supported.");
            final long receivedAt = System.currentTimeMillis();
            trackReceipt(jsonObject, source, receivedAt, SdkUtils.getBlackoutState(jsonObject, receivedAt), SdkUtils.getExpirationState(jsonObject, receivedAt));
            return;
        }

        // add displayable first-run notifications to the notification storage
        final boolean pushNotificationStorageEnabled = SdkUtils.getBooleanPref(appContext, "pushNotificationStorageEnabled", false);
        // Only these types count as displayable for the notification storage below.
        final boolean pushDisplayed =
                SdkUtils.oneOf(type, "basic", "banner", "carousel",
                        "slider", "animation", "copyText",
                        "fetchEmail", "fetchPhone");

        // A displayable first-run push is stored when it has a non-null "expiry" or when storage
        // is enabled in preferences.
        if (pushDisplayed && jsonObject.optBoolean("firstRun", true)
                && (!jsonObject.isNull("expiry") || pushNotificationStorageEnabled)) {

            final Context context = appContext;
            JSONArray notificationStorageJson = null, notificationStorageJsonFinal = null;

            try {
                final Date currentDate = new Date();
                final String qgTimestamp;
                synchronized (IdPacker.class) {
                    // The timestamp is in Locale.ROOT with no zone suffix, for example
                    // "yyyy-MM-dd'T'HH:mm:ss" filled from the device clock.
                    qgTimestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(currentDate);
                }
                jsonObject.put("qgTimestamp", qgTimestamp);
            } catch (JSONException e) {
                logger.debugWithCause(e, "Exception");
            }
            final String notificationStorageJsonString = SdkUtils.getStringPrefOrDefault(context, "notificationStringArray", "[]");
            // The cap defaults to 20 when the preference is unset.
            final long maxNumOfStoredNotifications = SdkUtils.getLongPref(20, context, "maxNumStoredNotifications");
            //loading the notification string into JSONArray
            try {
                notificationStorageJson = new JSONArray(notificationStorageJsonString);
                //dropping the oldest notifications once the array has reached the maximum
                if (notificationStorageJson.length() >= maxNumOfStoredNotifications) {
                    // At or above the cap, the new push is appended and only the newest entries
                    // are kept, with no expiry filtering. With 20 stored and a cap of 20 the array
                    // grows to 21, startingIndex is 1 and entries 1 to 20 remain.
                    notificationStorageJsonFinal = new JSONArray();
                    notificationStorageJson.put(jsonObject);
                    int startingIndex = (notificationStorageJson.length()) - (int) (maxNumOfStoredNotifications);
                    for (int i = startingIndex; i < notificationStorageJson.length(); i++) {
                        notificationStorageJsonFinal.put(i - startingIndex, notificationStorageJson.opt(i));
                    }
                    //otherwise removing expired notifications unless the storage is enabled
                } else {
                    // Below the cap, old entries are kept only when storage is enabled or their
                    // "expiry" in seconds is later than now; entries without an expiry count as 0
                    // and are dropped. The new push is then appended.
                    final long now = SdkUtils.currentTimeSeconds();
                    notificationStorageJsonFinal = new JSONArray();
                    for (int i = 0; i < notificationStorageJson.length(); i++) {
                        try {
                            boolean pushNotificationStorageBoolean = SdkUtils.getBooleanPref(context, "pushNotificationStorageEnabled", false);
                            JSONObject notificationJson = notificationStorageJson.getJSONObject(i);
                            if ((pushNotificationStorageBoolean == true) || (notificationJson.optLong("expiry", 0) > now)) {
                                notificationStorageJsonFinal.put(notificationJson);
                            }
                        } catch (JSONException e) {
                            logger.debugWithCause(e, "Error in loading notificationStorageJson in to array");
                        }
                    }
                    notificationStorageJsonFinal.put(jsonObject);
                }
            } catch (JSONException e) {
                logger.debugWithCause(e, "Error in loading notificationStorageJson in to array");
            }
            // When the stored string cannot be parsed, nothing is written, so the old storage
            // stays unchanged and the new push is not stored.
            if (notificationStorageJsonFinal != null) {
                SdkUtils.setStringPref(context, "notificationStringArray", notificationStorageJsonFinal.toString());
            }
            logger.debug("Stored Notifications");
            if (notificationStorageJsonFinal != null) {
                logger.debug("Number of stored notifications: %d", notificationStorageJsonFinal.length());
                logger.debug("Notifications: %s", notificationStorageJsonFinal);
            }
            logger.debug("Current time: %d" + SdkUtils.currentTimeSeconds());
        }
        //check if push type is get_user_details or not
        if (type.equalsIgnoreCase("get_user_details")) {
            // Collects the user details and, only when the payload asks for location and the
            // tracking config allows it, adds the location under "locn" before handing them to the
            // event manager. No notification is shown for this type.
            final JSONObject customPayload = SdkUtils.getUserDetails(appContext);
            final boolean isLocationAvailable = jsonObject.optBoolean("location", false);
            final TrackingConfig dataTrackingConfig = SdkCoordinator.getInstance(appContext).getDataTrackingConfig();

            //get current location
            try {
                final MultiRoleHolder multiRoleHolder = new MultiRoleHolder(appContext, 11);
                // The boolean argument is true only when both the payload and the data tracking
                // config allow location.
                final JSONObject locationJson = DeviceInfoUtil.getLocationInfo(multiRoleHolder, isLocationAvailable && dataTrackingConfig.collectLocation);
                if (locationJson != null) {
                    customPayload.put("locn", locationJson);
                }
            } catch (JSONException e) {
                logger.debugWithCause(e, "exception in fetching location details");
            }
            ((DataCollector) SdkCoordinator.getInstance(appContext)._eventManager).setUserDetails(customPayload);
        } else if (type.equalsIgnoreCase("settings") && jsonObject.optBoolean("eld", false)) {
            // A "settings" push with "eld" set replaces the loggers with a composite logger, so
            // later debug output goes to it.
            Context context = getApplicationContext();
            logger.replaceLoggers(CompositeLogger.createLogger(context));
            logger.debug("enable local debug from push");
        } else {
            // initialize boolean variable as false
            taskRunning = false;

            // Duplicate filtering applies only to first runs; the last ten (notificationId, rno)
            // pairs are kept in the "notificationTupleArray" preference.
            if(jsonObject.optBoolean("firstRun", true)){
                long notificationId = jsonObject.getLong("notificationId");
                long rno = jsonObject.optLong("rno", 0);
                final Context context = appContext;
                JSONArray notificationTupleJson = null, notificationTupleJsonFinal = null;
                boolean matchingNotificationIdFound = false;
                final String notificationTupleJsonString = SdkUtils.getStringPrefOrDefault(context, "notificationTupleArray", "[]");
                try {
                    notificationTupleJson = new JSONArray(notificationTupleJsonString);
                    for (int i = 0; i < notificationTupleJson.length(); i++){
                        final JSONObject notificationStoredJson = notificationTupleJson.getJSONObject(i);
                        // A stored entry without "notificationId" or "rno" makes getLong throw;
                        // the catch below then treats the push as new.
                        if((notificationId == notificationStoredJson.getLong("notificationId")) && (rno == notificationStoredJson.getLong("rno"))){
                            matchingNotificationIdFound = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    logger.debugWithCause(e, "Error in loading notificationTuple in to array");
                }

                // A repeated pair returns here before any receipt, storage update or display.
                if(matchingNotificationIdFound) {
                    // an already processed notification is neither tracked nor displayed again
                    logger.debug("process first run notification and is presenting");
                    logger.debug("Message processing completed");
                    return;
                } else {
                    try {
                        JSONObject tupleJson = new JSONObject();
                        tupleJson.put("notificationId", notificationId);
                        tupleJson.put("rno", rno);
                        // The list is parsed again from the stored string because the first parse
                        // may have failed or stopped early.
                        notificationTupleJson = new JSONArray(notificationTupleJsonString);

                        // Length check
                        if (notificationTupleJson.length() < 10) {
                            // At ten pairs the new one is appended and the oldest dropped: eleven
                            // entries give startingIndex 1, keeping entries 1 to 10.
                            notificationTupleJson.put(tupleJson);
                            notificationTupleJsonFinal = notificationTupleJson;
                        } else {
                            notificationTupleJsonFinal = new JSONArray();
                            notificationTupleJson.put(tupleJson);
                            int startingIndex = (notificationTupleJson.length()) - 10;
                            for (int i = startingIndex; i < notificationTupleJson.length(); i++){
                                notificationTupleJsonFinal.put(i - startingIndex, notificationTupleJson.opt(i));
                            }
                        }
                    } catch (JSONException e) {
                        logger.debugWithCause(e, "Error in loading notification tuple string in to array");
                    }
                    if (notificationTupleJsonFinal != null) {
                        SdkUtils.setStringPref(context, "notificationTupleArray", notificationTupleJsonFinal.toString());
                    }
                    if (notificationTupleJsonFinal != null) {
                        logger.debug("Number of stored notification tuples: %d", notificationTupleJsonFinal.length());
                    }
                }
            }


            final long receivedAt = System.currentTimeMillis();
            BlackoutResult inBlackout = SdkUtils.getBlackoutState(jsonObject, receivedAt);
            BlackoutResult expired = SdkUtils.getExpirationState(jsonObject, receivedAt);
            // The receipt is sent before the blocking check, so blocked notifications are still
            // reported as received.
            trackReceipt(jsonObject, source, receivedAt, inBlackout, expired);
            // skip displaying this notification and send receipt
            if (inBlackout == BlackoutResult.BLOCK || expired == BlackoutResult.BLOCK) {
                // When either check returns BLOCK, only "aiq_notification_blocked" is tracked and
                // nothing is displayed.
                final long notificationId = jsonObject.getLong("notificationId");
                final JSONObject event = new JSONObject();
                event.put("notificationId", notificationId);
                SdkCoordinator.getInstance(appContext).trackEvent("aiq_notification_blocked", event);
            } else {
                // continue to show notification
                final boolean isHeadsUp = jsonObject.optBoolean("headsUp", false);
                // override values as for channel configuration in android O and above
                String channelId = jsonObject.optString("channelId", "");
                // Only "tm", "oau" and "po" name predefined channels; "po" becomes "pho" for
                // heads-up pushes, and any other value, including an empty one, becomes null.
                if ("tm".equals(channelId) || "oau".equals(channelId)) {
                    // use static channelId
                } else if ("po".equals(channelId)) {
                    // use the heads-up variant when requested
                    channelId = isHeadsUp ? "pho" : "po";
                } else {
                    // no predefined channel
                    channelId = null;
                }
                // A push without a predefined channel always continues. With a channel, Android O
                // and above require it to exist in the helper's channel map, and older versions
                // require the helper's channel state to be enabled; otherwise the push is dropped
                // silently after its receipt.
                if (channelId == null
                        // on android O and above the channel has to exist
                        || channelId != null
                        && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                        && NotificationChannelHelper.instance.getInstance(appContext).getChannels().containsKey(channelId)
                        // below android O the notifications have to be enabled
                        || channelId != null
                        && android.os.Build.VERSION.SDK_INT <  android.os.Build.VERSION_CODES.O
                        && NotificationChannelHelper.instance.getInstance(appContext).channelState.isEnabled()) {


                    String networkType = jsonObject.optString("networkType");
                    String carrierType = DeviceInfoUtil.getCarrierType(appContext);
                    boolean isCompatibleNetworkType = true;

                    // With no carrier type or no required network type the push is treated as
                    // compatible.
                    if (carrierType == null || networkType == null || networkType.isEmpty()) {
                        isCompatibleNetworkType = true;
                    } else {
                        // Index order ranks the connection types, so a carrier ranked lower than
                        // the required type fails: carrier "3g" (2) against "4g" (3) is
                        // incompatible, while "wifi" (4) against "4g" passes. A carrier type
                        // missing from the list gives -1 and so fails any listed requirement.
                        List<String> networkTypes = Arrays.asList(
                                null,
                                "2g",
                                "3g",
                                "4g",
                                "wifi",
                                "unknown");
                        if(networkTypes.indexOf(carrierType.toLowerCase()) < networkTypes.indexOf(networkType.toLowerCase())) {
                            isCompatibleNetworkType = false;
                        }
                    }

                    jsonObject.put("isCompatibleNetworkType", isCompatibleNetworkType);
                    if (!isCompatibleNetworkType) {
                        final JSONObject exceptionPayload = SdkUtils.buildErrorJson(appContext, new Exception("Incompatible network type"));
                        final SdkCoordinator coordinator = SdkCoordinator.getInstance(appContext);
                        coordinator.logException(exceptionPayload);
                        logger.debug("Incompatible network type");

                        // An incompatible push is logged as an exception and dropped, unless
                        // "showTextOnly" is set, in which case it is still displayed with
                        // "isCompatibleNetworkType" set to false in its payload.
                        if (!jsonObject.optBoolean("showTextOnly", false)) {
                            logger.debug("Message processing completed");
                            return;
                        }
                    }

                    try {
                        final String type2 = jsonObject.optString("type");
                        // Carousels and sliders go to displayCarousel, animations to a background
                        // task, and every other type to displayNotification; markDisplayed then
                        // runs for each of these paths.
                        if (type2.equalsIgnoreCase("carousel") || type2.equalsIgnoreCase("slider")) {
                            displayCarousel(jsonObject);
                        } else if (type2.equalsIgnoreCase("animation")) {
                            final String typeName = jsonObject.optString("type");
                            // While an animation task is marked as running, a new animation push
                            // is skipped but still reaches markDisplayed.
                            if (!taskRunning) {
                                BackgroundDisplayTask backgroundDisplay = new BackgroundDisplayTask(appContext, typeName);
                                taskRunning = true;
                                backgroundDisplay.execute(jsonObject);
                            } else {
                                logger.debug("thread is already running");
                            }
                        } else if ("basic".equalsIgnoreCase(type2)) {
                            displayNotification(jsonObject);
                        } else {
                            displayNotification(jsonObject);
                        }
                        markDisplayed(jsonObject);
                    } catch (Exception e) {
                        // When display fails, a plain "basic" notification is shown from the
                        // title, message, notificationId, qgPayload and channelId of the original
                        // payload. If title or message is missing, that fallback fails too and is
                        // only logged.
                        try {
                            final String title = jsonObject.getString("title");
                            final String basicMessage = jsonObject.getString("message");
                            final long notificationId = jsonObject.getLong("notificationId");
                            final JSONObject qgPayload = jsonObject.optJSONObject("qgPayload");

                            JSONObject basicJsonObject = new JSONObject();
                            basicJsonObject.put("source", "QG");
                            basicJsonObject.put("notificationId", notificationId);
                            basicJsonObject.put("title", title);
                            basicJsonObject.put("message", basicMessage);
                            basicJsonObject.put("qgPayload", qgPayload);
                            basicJsonObject.put("type", "basic");
                            if(jsonObject.has("channelId"))
                                basicJsonObject.put("channelId",jsonObject.getString("channelId"));

                            displayNotification(basicJsonObject);
                            markDisplayed(jsonObject);
                        } catch (Exception basicE) {
                            logger.debugWithCause(basicE, "Exception is displaying basic notification on qg_exception");
                        }
                        // The original failure is rethrown after the fallback attempt, wrapped in
                        // a new Exception, so the caller sees it even when the basic notification
                        // was shown.
                        throw new Exception(e);
                    }
                }
            }
        }
        logger.debug("Message processing completed");
    }
}

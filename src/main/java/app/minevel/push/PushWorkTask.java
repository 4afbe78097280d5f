/*
 * Runs push work off the main thread in one of two modes chosen by taskType. In mode 0 the context
 * is the service itself. doInBackground pulls items from its dequeuer, or from its compatQueue
 * when there is no dequeuer. It checks each intent's action, dispatches it to the
 * NotificationJobIntentService handlers and completes the item, until nothing is left.
 * onPostExecute and onCancelled then call processorFinished. In any other mode it initializes
 * PushServiceManager and records whether notifications are enabled. It then registers one shared
 * LifecycleRouter on the application if none exists yet.
 */
package app.minevel.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import app.analytics3.SdkCoordinator;
import app.analytics3.SdkUtils;
import app.lifecycle.CompositeLogger;
import app.lifecycle.LifecycleRouter;
import app.lifecycle.Logger2;
import app.userdetails.UserDetailsCallback;

import com.minevel.aiqua.sdk.NotificationJobIntentService;
import com.minevel.internal.push.PushServiceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Task type 0 drains the work queue of a JobIntentServiceBase; any other type refreshes the push state.
public final class PushWorkTask extends AsyncTask<Void, Void, Void> {
    /**
     * 0 selects queue draining; every other value selects the push-state refresh.
     */
    public final int taskType;
    /**
     * In mode 0 this must be the service instance, because it is cast to JobIntentServiceBase and
     * NotificationJobIntentService; other modes only need its application context.
     */
    public final Context context;

    public PushWorkTask(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public void onCancelled(Void result) {
        // Mode 0 calls processorFinished on cancellation as well as on completion, so the service
        // hears that the processor ended either way.
        switch(this.taskType) {
            case 0: {
                ((JobIntentServiceBase) this.context).processorFinished();
                break;
            }
            default: {
                super.onCancelled(result);
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        switch(this.taskType) {
            case 0: {
                ((JobIntentServiceBase) this.context).processorFinished();
                break;
            }
            default: {
                // A non-null SdkUtils.storage means an earlier refresh already created and
                // registered the router, so later tasks add no duplicate lifecycle callbacks.
                if(SdkUtils.storage == null) {
                    SdkUtils.storage = new LifecycleRouter(this.context, 3);
                    ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(SdkUtils.storage);
                }
            }
        }
    }

    @Override
    public final Void doInBackground(Void[] params) {
        switch(this.taskType) {
            case 0: {
                // Each pass handles one item; the only way out is a null item, which returns from
                // doInBackground.
                while(true) {
                    JobIntentServiceBase service = (JobIntentServiceBase) this.context;
                    WorkItem2 work;
                    try {
                        WorkDequeuer dequeuer = service.dequeuer;
                        if(dequeuer != null) {
                            work = dequeuer.dequeueWork();
                        } else {
                            ArrayList queue = service.compatQueue;
                            // Locking the list makes the size check and the removal one step for
                            // any code that also synchronizes on it.
                            synchronized(queue) {
                                if(service.compatQueue.size() > 0) {
                                    // Index 0 is taken, so items come out in the order they were
                                    // added.
                                    work = (WorkItem2) service.compatQueue.remove(0);
                                } else {
                                    work = null;
                                }
                            }
                        }
                    }
                    catch(SecurityException e) {
                        // A SecurityException while dequeuing is treated like an empty queue: the
                        // loop ends instead of the task failing.
                        Logger2.compositeLogger.debugWithCause(e, "dequeue work security exception", new Object[0]);
                        work = null;
                    }

                    if(work == null) {
                        return null;
                    }

                    Intent intent = work.getIntent();
                    NotificationJobIntentService notificationService = (NotificationJobIntentService) service;
                    // h is reset for each item: the application context, or the base context when
                    // getApplicationContext returns null.
                    if(notificationService.getApplicationContext() == null) {
                        notificationService.h = notificationService.getBaseContext();
                    } else {
                        notificationService.h = notificationService.getApplicationContext();
                    }

                    // A null intent, a null action or any action outside these seven makes the
                    // item invalid; it is logged and still completed below.
                    boolean valid = intent != null && intent.getAction() != null && SdkUtils.equalsAny(intent.getAction(),
                            "get_user_details", "displayCorrespondingFrame", "actionClicked",
                            "notification_browsed", "notification_clicked", "notification_deleted", "QG");
                    // "QG" messages must carry a JSON `message` whose `source` is "QG"
                    if(valid && "QG".equals(intent.getAction())) {
                        if(intent.getExtras() == null) {
                            valid = false;
                        } else {
                            Bundle messageExtras = intent.getExtras();
                            if(!messageExtras.containsKey("message")) {
                                Logger2.compositeLogger.debug("Message processing halted: No field with key `message` in extras", new Object[0]);
                                valid = false;
                            } else {
                                String message = messageExtras.getString("message");
                                try {
                                    // The source match ignores case, so {"source":"qg"} passes,
                                    // while {"id":1} fails because optString returns an empty
                                    // string for a missing key.
                                    if(!new JSONObject(message).optString("source").equalsIgnoreCase("QG")) {
                                        Logger2.compositeLogger.debug("Message processing halted: expected key `source` is missing", new Object[0]);
                                        valid = false;
                                    }
                                }
                                catch(JSONException e) {
                                    Logger2.compositeLogger.debugWithCause(e, "Exception", new Object[0]);
                                    valid = false;
                                }
                            }
                        }
                    }

                    if(valid) {
                        String action = intent.getAction();
                        Bundle extras = intent.getExtras();
                        CompositeLogger logger = Logger2.compositeLogger;
                        logger.debug("handle work: %s, %s", intent, extras);
                        try {
                            // Each action goes to exactly one handler; the lookup ends once a
                            // branch matches.
                            if("notification_deleted".equals(action)) {
                                notificationService.j(notificationService.h, extras);
                            } else if(SdkUtils.equalsAny(action, "actionClicked", "notification_clicked", "notification_browsed")) {
                                // A click-type action whose deepLink parses with scheme "notify"
                                // goes to p; a missing deepLink or any other scheme goes to the
                                // static o.
                                if(intent.hasExtra("deepLink") && "notify".equals(Uri.parse(intent.getStringExtra("deepLink")).getScheme())) {
                                    notificationService.p(notificationService.h, intent);
                                } else {
                                    NotificationJobIntentService.o(notificationService.h, intent);
                                }
                            } else if("get_user_details".equalsIgnoreCase(action)) {
                                JSONObject details = SdkUtils.buildUserDetails(notificationService.h);
                                ((UserDetailsCallback) SdkCoordinator.getInstance(notificationService.h).userDetailsCallback).onUserDetails(details);
                            } else if("displayCorrespondingFrame".equalsIgnoreCase(action)) {
                                NotificationJobIntentService.i = false;
                                // pos defaults to 0 without extras. Adding the length before the
                                // modulo wraps a step back from the front: with 5 notifications
                                // and pos -1, (5 + -1) % 5 = 4, the last entry.
                                int position = extras != null ? extras.getInt("pos") : 0;
                                JSONArray notifications = notificationService.q();
                                if(notifications == null) {
                                    logger.debug("notificationList is empty");
                                } else {
                                    notificationService.m(notifications.getJSONObject((notifications.length() + position) % notifications.length()));
                                }
                            } else if("QG".equalsIgnoreCase(action)) {
                                notificationService.l(extras);
                            }
                        }
                        catch(Throwable e) {
                            Logger2.compositeLogger.debugWithCause(e, "Exception", new Object[0]);
                            SdkCoordinator.getInstance(notificationService.h).reportError(SdkUtils.buildErrorReport(notificationService.h, e));
                        }
                    } else {
                        Logger2.compositeLogger.debug("handle work but invalid: %s", intent);
                    }

                    // Completion runs for valid and invalid items alike.
                    work.complete();
                }
            }
            // Case 0 cannot fall through here, because its loop only exits by returning.
            default: {
                try {
                    // initialize() is static; reading the field first initializes the manager class
                    PushServiceManager.a.initialize(this.context);
                    // The enabled state is written under the same key, aiq_push_enabled, to both
                    // the profile and the local boolean preference.
                    Boolean pushEnabled = Boolean.valueOf(SdkUtils.areNotificationsEnabled(this.context));
                    SdkCoordinator.getInstance(this.context).setProfileValue(pushEnabled, "aiq_push_enabled");
                    SdkUtils.setBooleanPref(this.context, "aiq_push_enabled", pushEnabled.booleanValue());
                }
                catch(Throwable e) {
                    // A failure anywhere in the refresh is only logged. The task still returns
                    // normally, and onPostExecute still does the router registration.
                    Logger2.compositeLogger.debugWithCause(e, "Error", new Object[0]);
                }

                return null;
            }
        }
    }
}

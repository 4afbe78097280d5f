/*
 * Success handler for both AppUpdateManager subscriptions, with the mode chosen by its caller.
 * Mode 0 gets an AppConfig from loadSuggestedUpdate, caches it, then compares the remote force and
 * suggest versions with a fixed threshold to choose the Play update flow, the suggest dialog, or a
 * follow-up checkUpdate call. Mode 1 gets the announcement popup from checkUpdate and either
 * launches the popup coroutine or reports the cached config.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import coroutines.CoroutineLauncher;
import app.paging.MultiTypeWrapper;
import app.core.UpdateTaskListener;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.util.VersionParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;
import com.lanvoza.model.domain.AppConfig;

import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateCheckHandler implements Function1 {
    public final int mode;
    public final AppUpdateManager manager;
    public final UpdateView callback;

    public UpdateCheckHandler(AppUpdateManager appUpdateManager, UpdateView updateView, int mode) {
        this.mode = mode;
        this.manager = appUpdateManager;
        this.callback = updateView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        String suggestVersion = null;
        switch (this.mode) {
            case 0: {
                AppUpdateManager manager = this.manager;
                UpdateView callback = this.callback;
                AppConfig it = (AppConfig) value;
                // Stored before any version check, so the mode 1 run that checkUpdate triggers
                // later can read it back through getCachedAppConfig; Optional.of rejects a null
                // config.
                manager.configSubject.onNext(Optional.of(it));
                String forceVersion = manager.preferences.remoteConfig.getString("force_update_version");
                // An empty remote value counts as unset and falls back to the literal version
                // string below; a version that parseVersion turns into null ends this run with no
                // callback.
                if (forceVersion.equals("")) {
                    forceVersion = null;
                }
                Integer versionNumber = VersionParser.parseVersion(forceVersion == null ? "6.29.0" : forceVersion);
                // The comparison below is strict: a parsed 6340001 starts the Play flow, while
                // exactly 6340000 moves on to the suggest version check.
                if (versionNumber != null) {
                    // Remote version codes above 6340000 start the in-app update flow.
                    if (6340000 < versionNumber.intValue()) {
                        MultiTypeWrapper wrapper = new MultiTypeWrapper(callback, 12);
                        Context context = manager.configRepository.getApplication();
                        // Asks Play for this app's update info; PlayUpdateResultHandler starts the forced update.
                        com.google.android.play.core.appupdate.AppUpdateManager updateManager = AppUpdateManagerFactory.create(context);
                        Task task = updateManager.getAppUpdateInfo();
                        PlayUpdateResultHandler playUpdateResultHandler = new PlayUpdateResultHandler(1, wrapper, updateManager);
                        // Task success goes through UpdateTaskListener to PlayUpdateResultHandler
                        // with requestCode 1; failure goes to a listener around the wrapped view,
                        // so neither outcome is handled in this method.
                        task.addOnSuccessListener(new UpdateTaskListener(playUpdateResultHandler, 20)).addOnFailureListener(new UpdateTaskListener(wrapper, 21));
                    } else {
                        String configuredVersion = manager.preferences.remoteConfig.getString("suggest_update_version");
                        if (!configuredVersion.equals("")) {
                            suggestVersion = configuredVersion;
                        }
                        // Same fallback and strict threshold as the force version; only a suggest
                        // version above it shows the dialog, otherwise the announcement check runs
                        // next.
                        Integer suggestVersionNumber = VersionParser.parseVersion(suggestVersion == null ? "6.29.0" : suggestVersion);
                        if (suggestVersionNumber != null) {
                            if (6340000 < suggestVersionNumber.intValue()) {
                                this.callback.showUpdateDialog(true);
                            } else {
                                this.manager.checkUpdate(this.callback);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                AnnouncementPopupNews response = (AnnouncementPopupNews) value;
                String webUrl = response.getPopupNews().getWebUrl();
                AppUpdateManager manager = this.manager;
                // A popup with a web URL launches the announcement popup check in the manager's
                // main-thread scope and keeps its Job in configJob; without one the view gets the
                // cached config, or onNoConfig if none was stored.
                if (webUrl != null) {
                    manager.configJob = CoroutineLauncher.launch(manager.scope, null, null, AnnouncementPopupCheckKt.announcementPopupCheck(manager, response), 3);
                } else {
                    AppConfig appConfig = manager.getCachedAppConfig();
                    UpdateView callback = this.callback;
                    if (appConfig == null) {
                        callback.onNoConfig();
                    } else {
                        callback.onConfigLoaded(appConfig);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

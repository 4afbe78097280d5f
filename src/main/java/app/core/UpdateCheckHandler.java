package app.core;

import android.content.Context;
import android.util.Log;

import app.coroutine.CoroutineLauncher;
import app.paging.ComponentHolder;
import app.paging.MultiTypeWrapper;
import app.core.UpdateTaskListener;
import app.playupdate.UpdateManager;
import app.playupdate.UpdateManagerFactory;
import app.playupdate.UpdateModule;
import app.playupdate.UpdateRequestTask;
import app.playupdate.UpdateService;
import app.remoteconfig.RemoteConfigClient;
import app.update.ipc.PlayLogger;
import app.update.ipc.Provider;
import app.update.ipc.ServiceConnector;
import app.util.VersionParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;
import com.lanvoza.model.domain.AppConfig;

import j$.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for the two pipelines in AppUpdateManager. Mode 0 takes the AppConfig from
 * loadSuggestedUpdate; any other mode takes the zipped announcement result from checkUpdate.
 */
public final class UpdateCheckHandler implements Function1 {
    public final int mode;
    public final AppUpdateManager manager;
    public final UpdateView callback;

    public UpdateCheckHandler(AppUpdateManager appUpdateManager, UpdateView updateView, int i) {
        this.mode = i;
        this.manager = appUpdateManager;
        this.callback = updateView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String suggestVersion = null;
        switch (this.mode) {
            case 0: {
                AppUpdateManager manager = this.manager;
                UpdateView callback = this.callback;
                AppConfig it = (AppConfig) obj;
                // Published before the version checks so that getCachedAppConfig returns this
                // config even when no update flow follows.
                manager.configSubject.publish(Optional.of(it));
                String forceVersion = ((RemoteConfigClient) manager.preferences.value).getString("force_update_version");
                // An empty remote value counts as unset, so the built-in version string is parsed
                // instead.
                if (forceVersion.equals("")) {
                    forceVersion = null;
                }
                Integer versionNumber = VersionParser.parseVersion(forceVersion == null ? "6.29.0" : forceVersion);
                // An unparseable version ends the check here, and no callback method is called at
                // all.
                if (versionNumber != null) {
                    // Remote version codes above 6340000 start the in-app update flow.
                    if (6340000 < versionNumber.intValue()) {
                        MultiTypeWrapper wrapper = new MultiTypeWrapper(callback, 12);
                        Context context = manager.configRepository.context;
                        ComponentHolder holder;
                        // The holder is created once per process under the class lock. The
                        // application context is preferred because the static holder outlives the
                        // context passed in.
                        synchronized (UpdateManagerFactory.class) {
                            if (UpdateManagerFactory.holder == null) {
                                Context applicationContext;
                                UpdateModule module = new UpdateModule(false,
                                        (applicationContext = context.getApplicationContext()) != null
                                        ? applicationContext : context);
                                UpdateManagerFactory.holder = new ComponentHolder(module);
                            }
                            holder = UpdateManagerFactory.holder;
                        }
                        UpdateManager updateManager = (UpdateManager) ((Provider) holder.provider).get();
                        String packageName = updateManager.context.getPackageName();
                        PlayLogger logger = UpdateService.logger;
                        UpdateService service = updateManager.service;
                        ServiceConnector connector = service.connector;
                        Task task;
                        // Without a service connector the task fails at once with
                        // InstallException(-9) and reaches the failure listener. The error is
                        // logged only when PlayCore error logging is enabled.
                        if (connector == null) {
                            Object[] args = {-9};
                            if (Log.isLoggable("PlayCore", 6)) {
                                PlayLogger.formatMessage(logger.tag, "onError(%d)", args);
                            }
                            task = Tasks.forException(new InstallException(-9));
                        } else {
                            logger.info("requestUpdateInfo(%s)", packageName);
                            TaskCompletionSource source = new TaskCompletionSource<>();
                            // Both tasks share one completion source, and its task is what the
                            // listeners below observe.
                            UpdateRequestTask request = new UpdateRequestTask(service, source, packageName, source);
                            UpdateRequestTask connectTask = new UpdateRequestTask(connector, source, source, request);
                            connector.getHandler().post(connectTask);
                            task = source.getTask();
                        }
                        PlayUpdateResultHandler playUpdateResultHandler = new PlayUpdateResultHandler(1, wrapper, updateManager);
                        task.addOnSuccessListener(new UpdateTaskListener(playUpdateResultHandler, 20)).addOnFailureListener(new UpdateTaskListener(wrapper, 21));
                    } else {
                        // Reached only when the forced version is at or below the threshold. The
                        // suggested version then decides between the dialog and an announcement
                        // check.
                        String str4 = ((RemoteConfigClient) manager.preferences.value).getString("suggest_update_version");
                        if (!str4.equals("")) {
                            suggestVersion = str4;
                        }
                        // As with the forced version, an empty value falls back to the built-in
                        // string and an unparseable one does nothing.
                        Integer versionNumber2 = VersionParser.parseVersion(suggestVersion == null ? "6.29.0" : suggestVersion);
                        if (versionNumber2 != null) {
                            if (6340000 < versionNumber2.intValue()) {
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
                AnnouncementPopupNews response = (AnnouncementPopupNews) obj;
                String webUrl = response.popupNews.getWebUrl();
                AppUpdateManager appUpdateManager2 = this.manager;
                // With a web URL the popup check runs as a coroutine in the manager's scope, and
                // its job replaces configJob. Without one, the cached config is reported if there
                // is one.
                if (webUrl != null) {
                    appUpdateManager2.configJob = CoroutineLauncher.launch(appUpdateManager2.scope, null, null, new AnnouncementPopupCheck(response, appUpdateManager2, null), 3);
                } else {
                    AppConfig appConfig = appUpdateManager2.getCachedAppConfig();
                    UpdateView updateView2 = this.callback;
                    if (appConfig == null) {
                        updateView2.onNoConfig();
                    } else {
                        updateView2.onConfigLoaded(appConfig);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

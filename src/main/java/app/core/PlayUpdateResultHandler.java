/*
 * Success listener for the Play update info task started in UpdateCheckHandler: given an
 * AppUpdateInfo, it either hands the Play manager and info to the view through onInstallState or
 * shows the update dialog with false.
 */
package app.core;

import app.paging.MultiTypeWrapper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayUpdateResultHandler implements Function1 {
    public final int requestCode;
    public final MultiTypeWrapper callback;
    public final AppUpdateManager installState;

    public PlayUpdateResultHandler(int i, MultiTypeWrapper multiTypeWrapper, AppUpdateManager updateManager) {
        this.requestCode = i;
        this.callback = multiTypeWrapper;
        this.installState = updateManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        int availability = updateInfo.updateAvailability();
        // Precondition: the wrapper's target must be an UpdateView, otherwise this cast throws
        // ClassCastException before any check runs.
        UpdateView view = (UpdateView) this.callback.target;
        // Availability 2 means an update can be started for the requested type.
        if (availability == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(this.requestCode))) {
            view.onInstallState(this.installState, updateInfo, 1);
        } else {
            // Reached when no update is available or the update type built from requestCode is not
            // allowed.
            view.showUpdateDialog(false);
        }
        return Unit.INSTANCE;
    }
}

package app.core;

import app.paging.MultiTypeWrapper;
import app.playupdate.UpdateInfo;
import app.playupdate.UpdateManager;
import app.playupdate.UpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns the Play update info into either an install flow or the fallback dialog. requestCode
 * selects the update options that are checked.
 */
public final class PlayUpdateResultHandler implements Function1 {
    public final int requestCode;
    public final MultiTypeWrapper callback;
    public final UpdateManager installState;

    public PlayUpdateResultHandler(int i, MultiTypeWrapper multiTypeWrapper, UpdateManager updateManager) {
        this.requestCode = i;
        this.callback = multiTypeWrapper;
        this.installState = updateManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UpdateInfo updateInfo = (UpdateInfo) obj;
        int availability = updateInfo.availability;
        UpdateView view = (UpdateView) this.callback.target;
        // Availability 2 means an update can be started for the requested type.
        if (availability == 2 && updateInfo.getUpdateIntent(UpdateOptions.defaultOptions(this.requestCode)) != null) {
            view.onInstallState(this.installState, updateInfo, 1);
        } else {
            // Any other availability, or no intent for these options, shows the dialog with false.
            view.showUpdateDialog(false);
        }
        return Unit.INSTANCE;
    }
}

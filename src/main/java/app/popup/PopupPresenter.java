/*
 * Turns each outcome of the app config check into one StartupEvent handed to
 * StartupFragment.finishWithEvent. Every handler then clears the checker's callback, detaching
 * this presenter. Config loaded gives EmptyPopupState, and a missing config gives Failed with
 * startup_config_failed. Popup news gives ShowEntryAnnouncement. An update request gives an
 * AppVersionNeedUpgrade carrying its skip flag.
 */
package app.popup;

import app.core.UpdateView;

import com.lanvoza.model.domain.AppConfig;
import com.lanvoza.model.domain.PopupNews;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lanvoza.R;

public final class PopupPresenter implements UpdateView {
    public final StartupFragment view;

    public PopupPresenter(StartupFragment view) {
        this.view = view;
    }

    @Override
    public final void onConfigLoaded(AppConfig config) {
        StartupFragment view = this.view;
        view.finishWithEvent(EmptyPopupState.INSTANCE);
        // Clearing happens after the event is sent in every handler, so the fragment is finished
        // before the presenter is detached.
        view.getAppConfigChecker().callback = null;
    }

    @Override
    public final void onInstallState(AppUpdateManager manager, AppUpdateInfo appUpdateInfo, int installState) {
        StartupFragment view = this.view;
        // Any install state, whatever its value, is treated as a required, non-skippable upgrade.
        view.finishWithEvent(new AppVersionNeedUpgrade(false));
        view.getAppConfigChecker().callback = null;
    }

    @Override
    public final void onNoConfig() {
        StartupFragment view = this.view;
        view.finishWithEvent(new Failed(R.string.startup_config_failed, null));
        view.getAppConfigChecker().callback = null;
    }

    @Override
    public final void showPopupNews(AppConfig config, PopupNews news, String lastVersion) {
        StartupFragment view = this.view;
        view.finishWithEvent(new ShowEntryAnnouncement(config, news, lastVersion));
        view.getAppConfigChecker().callback = null;
    }

    @Override
    public final void showUpdateDialog(boolean skip) {
        StartupFragment view = this.view;
        view.finishWithEvent(new AppVersionNeedUpgrade(skip));
        view.getAppConfigChecker().callback = null;
    }
}

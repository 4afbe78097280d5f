/*
 * Receives update-flow outcomes: UpdateCheckHandler calls onConfigLoaded, onNoConfig and
 * showUpdateDialog(true), while PlayUpdateResultHandler calls onInstallState or
 * showUpdateDialog(false).
 */
package app.core;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.lanvoza.model.domain.AppConfig;
import com.lanvoza.model.domain.PopupNews;

public interface UpdateView {
    void onConfigLoaded(AppConfig appConfig);

    void onInstallState(AppUpdateManager updateManager, AppUpdateInfo updateInfo, int i);

    void onNoConfig();

    void showPopupNews(AppConfig appConfig, PopupNews popupNews, String str);

    void showUpdateDialog(boolean z);
}

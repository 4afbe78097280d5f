/*
 * Exposes one method to JavaScript in a WebView. When the script calls onClickOK, the held dialog
 * is dismissed and a PostRunnable built from the config and listener runs on the activity's UI
 * thread.
 */
package app.di;

import android.app.Dialog;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.lanvoza.model.domain.AppConfig;

import tasks.PostRunnable;

public final class ConfigDialogBridge {

    public final Dialog dialog;
    public final FragmentActivity activity;
    public final AppConfig config;
    public final ConfigListener listener;

    public ConfigDialogBridge(Dialog dialog, FragmentActivity activity, AppConfig config,
                                     ConfigListener listener) {
        this.dialog = dialog;
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    @JavascriptInterface
    public final void onClickOK() {
        dialog.dismiss();
        // WebView calls JavaScript interface methods on a background thread, so this work is
        // posted to the UI thread.
        activity.runOnUiThread(new PostRunnable(17, config, listener));
    }
}

package app.faq;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanvoza.webview.WebViewActivity;

public final class WebViewLauncher {
    /**
     * n is a mask of parameters left at their defaults; only n & 4 is checked.
     */
    public static void openWebView(FragmentActivity activity, String title, String url, boolean isOpenLinkInBrowser, int n) {
        // bit 4 of the mask selects the default value for isOpenLinkInBrowser
        if ((n & 4) != 0) {
            isOpenLinkInBrowser = false;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_web", url);
        intent.putExtra("key-should-open-link-externally", isOpenLinkInBrowser);
        // Local storage is always off for pages opened this way.
        intent.putExtra("key-should-open-local-storage", false);
        activity.startActivity(intent);
    }

    /** Opens [url] in the in-app web view; its links stay in the app. */
    public static void openWebView(FragmentActivity activity, String title, String url) {
        openWebView(activity, title, url, false, 4);
    }
}

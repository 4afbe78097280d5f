/*
 * Opens the in-app web view on the public cost page when run, using the given context to resolve
 * the URL and title strings and to start the activity.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;

import com.lanvoza.R;
import com.lanvoza.webview.WebViewActivity;

import text.style.Disposable;

public final class WebPageLauncher implements Disposable {
    public final Context context;

    public WebPageLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intent intent = new Intent(context, WebViewActivity.class);
        int requestCode = WebViewActivity.REQUEST_CODE;
        intent.putExtra("key_web", context.getString(R.string.url_publiccost));
        intent.putExtra("key_title", context.getString(R.string.gasStationPrice_title));
        // Passes true under the open-externally key, so the web view activity receives that option
        // with every launch.
        intent.putExtra("key-should-open-link-externally", true);
        intent.setFlags(603979776);
        context.startActivity(intent);
    }
}

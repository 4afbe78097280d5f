/*
 * Callbacks for changes in page loading state and for intents the page asks to open.
 */
package app.faq;

import android.content.Intent;

public interface WebViewListener {
    void onLoadingChanged(boolean loading);

    void onOpenIntent(Intent intent);
}

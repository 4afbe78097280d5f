/*
 * Sends each WebView JavaScript console message to the debug log, with its line number and source
 * id.
 */
package app.webview;

import android.webkit.WebChromeClient;

import app.lifecycle.Logger2;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        Logger2.instance.debug("[Console] %s: %d, %s", message, Integer.valueOf(lineNumber), sourceID);
    }
}

package app.base

/**
 * The startup checks are done: the splash closes its dialog and goes on. The nested actions are
 * the other outcomes of the startup checks that SplashStateHandler turns into screens.
 */
object DismissDialog : UiAction() {
    /** No (more) update needed: the splash is complete. */
    object FORCE_UPDATE : UiAction()

    /** The Android version is too old for the app. */
    object UPGRADE_OS : UiAction()

    /** A newer version exists; forceUpdate means the app cannot be used without it. */
    data class NEED_UPDATE(val forceUpdate: Boolean) : UiAction()

    /** The saved session could not be resumed. */
    object REFRESH_TOKEN_FAILURE : UiAction()

    /** An announcement (or outage notice) page to show. */
    data class SHOW_WEBVIEW(val title: String, val url: String) : UiAction()

    /** The app talks to the test (UAT) backend. */
    object SHOW_UAT_WARNING : UiAction()
}

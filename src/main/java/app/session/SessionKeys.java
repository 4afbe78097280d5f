/*
 * Holds the static key that SessionIdUpdater uses to store the session id, built once from
 * session_id.
 */
package app.session;

import app.compose.StringFormatter;

public abstract class SessionKeys {
    public static final D2.e_2 sessionIdKey;

    static {
        sessionIdKey = StringFormatter.createKey("session_id", "name", "session_id");
    }
}

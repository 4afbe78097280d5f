/*
 * Pairs a session's current id with its first id. REPOSITORY holds one SessionRepository created
 * when the class loads.
 */
package app.session;

public final class SessionIdentity {
    public final String sessionId;
    public final String firstSessionId;
    public static final SessionRepository REPOSITORY = new SessionRepository();

    public SessionIdentity(String sessionId, String firstSessionId) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
    }
}

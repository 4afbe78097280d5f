/*
 * Mutable access and refresh tokens shared by the authenticator and the FCM manager; both start
 * null.
 */
package app.core;

public final class TokenState {
    public String accessToken;
    public String refreshToken;
}

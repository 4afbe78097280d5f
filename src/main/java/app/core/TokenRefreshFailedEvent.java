/*
 * Empty event posted after refreshAccessToken gives up; MapLayerLoader clears its layers on it.
 */
package app.core;

public final class TokenRefreshFailedEvent {
}

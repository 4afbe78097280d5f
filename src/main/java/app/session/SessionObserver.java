/*
 * Declares no members, so implementing it requires no methods.
 */
package app.session;

public interface SessionObserver {
}

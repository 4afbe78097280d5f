/*
 * The two subscription operations a caller can request: subscribe or unsubscribe.
 */
package bridge;

public enum SubscriptionAction {
    SUBSCRIBE,
    UNSUBSCRIBE
}

/*
 * Stand-in for the Zendesk Support SDK's entry point (zendesk.core.Zendesk.INSTANCE), which no
 * registry here serves. It keeps the identity the app sets so that tests can read it back; no
 * request goes anywhere.
 */
package zendesk.core;

public final class Zendesk {
    public static final Zendesk INSTANCE = new Zendesk();

    private volatile Identity identity;

    private Zendesk() {
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}

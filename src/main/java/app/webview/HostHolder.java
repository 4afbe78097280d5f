/*
 * Keeps a CreativeStudioView as its holder, on top of OwnedBase.
 */
package app.webview;

public final class HostHolder extends OwnedBase {
    public final CreativeStudioView holder;

    public HostHolder(CreativeStudioView parent) {
        this.holder = parent;
    }
}

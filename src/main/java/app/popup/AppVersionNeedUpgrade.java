/*
 * A startup event requesting an app upgrade, where skippable tells whether the user may dismiss
 * it; equality, hash and text depend only on that flag.
 */
package app.popup;

public final class AppVersionNeedUpgrade extends StartupEvent {
    public final boolean skippable;

    public AppVersionNeedUpgrade(boolean skippable) {
        this.skippable = skippable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionNeedUpgrade)) {
            return false;
        }
        return this.skippable == ((AppVersionNeedUpgrade) obj).skippable;
    }

    @Override
    public final int hashCode() {
        // The values Boolean.hashCode uses, keeping hashing consistent with equals.
        return this.skippable ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "AppVersionNeedUpgrade(skippable=" + this.skippable + ")";
    }
}

/*
 * Immutable value of four badge visibility flags with value equality. copy builds a new state in
 * which each set bit of flag keeps the old state's value and each clear bit takes the passed
 * argument, and equals and hashCode compare all four flags.
 */
package app.core;

public final class BadgeState {
    public final boolean showShopBadge;
    public final boolean showSettingBadge;
    public final boolean showMissionBadge;
    public final boolean showNotificationBadge;

    /**
     * Bit 1 is shop, 2 setting, 4 mission, 8 notification; for example flag 5 keeps shop and
     * mission from state and takes setting and notification from the arguments, and with flag 0
     * state is never read, so it may then be null.
     */
    public static BadgeState copy(BadgeState state, boolean showShopBadge, boolean showSettingBadge, boolean showMissionBadge, boolean showNotificationBadge, int flag) {
        boolean shop = showShopBadge;
        if ((flag & 1) != 0) {
            shop = state.showShopBadge;
        }
        boolean setting = showSettingBadge;
        if ((flag & 2) != 0) {
            setting = state.showSettingBadge;
        }
        boolean mission = showMissionBadge;
        if ((flag & 4) != 0) {
            mission = state.showMissionBadge;
        }
        boolean notification = showNotificationBadge;
        if ((flag & 8) != 0) {
            notification = state.showNotificationBadge;
        }

        return new BadgeState(shop, setting, mission, notification);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BadgeState)) {
            return false;
        }
        BadgeState other = (BadgeState) obj;
        return this.showShopBadge == other.showShopBadge && this.showSettingBadge == other.showSettingBadge && this.showMissionBadge == other.showMissionBadge && this.showNotificationBadge == other.showNotificationBadge;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds each flag as 1231 for true or 1237 for false, the values Boolean.hashCode uses,
        // with multiplier 31; all four false gives 38079808.
        return ((((((this.showShopBadge ? 1231 : 1237) * 31) + (this.showSettingBadge ? 1231 : 1237)) * 31) + (this.showMissionBadge ? 1231 : 1237)) * 31) + (this.showNotificationBadge ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "BadgeState(_showShopBadge=" + this.showShopBadge + ", _showSettingBadge=" + this.showSettingBadge + ", showMissionBadge=" + this.showMissionBadge + ", showNotificationBadge=" + this.showNotificationBadge + ")";
    }

    public BadgeState(boolean showShopBadge, boolean showSettingBadge, boolean showMissionBadge, boolean showNotificationBadge) {
        this.showShopBadge = showShopBadge;
        this.showSettingBadge = showSettingBadge;
        this.showMissionBadge = showMissionBadge;
        this.showNotificationBadge = showNotificationBadge;
    }
}

/*
 * Lookup table from BridgeAction ordinal to case numbers 1 to 19, filled once when the class
 * loads, in the order GET_TOKENS through CHECK_APP_VERSION.
 */
package bridge.action;

import bridge.model.BridgeAction;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$bridge$model$BridgeAction;

    static {
        // Sized to the enum, so any BridgeAction without an entry maps to 0.
        int[] iArr = new int[BridgeAction.values().length];
        // These writes are not wrapped in try blocks: a listed constant missing from BridgeAction
        // at run time makes class initialization fail.
        iArr[BridgeAction.GET_TOKENS.ordinal()] = 1;
        iArr[BridgeAction.NAVIGATE.ordinal()] = 2;
        iArr[BridgeAction.GET_LNG.ordinal()] = 3;
        iArr[BridgeAction.CLOSE.ordinal()] = 4;
        iArr[BridgeAction.REFRESH_TOKEN.ordinal()] = 5;
        iArr[BridgeAction.VIEW_VISIBILITY.ordinal()] = 6;
        iArr[BridgeAction.SUPPORTED_PAYMENT_TYPE.ordinal()] = 7;
        iArr[BridgeAction.TRANS_WRAPPER.ordinal()] = 8;
        iArr[BridgeAction.EVENT_INFO.ordinal()] = 9;
        iArr[BridgeAction.SHARE.ordinal()] = 10;
        iArr[BridgeAction.SHARE_TO_INSTAGRAM_STORY.ordinal()] = 11;
        iArr[BridgeAction.SAVE_FILE.ordinal()] = 12;
        iArr[BridgeAction.GET_SERVICE_LIST.ordinal()] = 13;
        iArr[BridgeAction.GET_LOGIN.ordinal()] = 14;
        iArr[BridgeAction.TAKE_PHOTO.ordinal()] = 15;
        iArr[BridgeAction.REMOTE_NOTIFICATION.ordinal()] = 16;
        iArr[BridgeAction.USER_LOCATION.ordinal()] = 17;
        iArr[BridgeAction.LOGOUT.ordinal()] = 18;
        iArr[BridgeAction.CHECK_APP_VERSION.ordinal()] = 19;
        $SwitchMap$bridge$model$BridgeAction = iArr;
    }
}

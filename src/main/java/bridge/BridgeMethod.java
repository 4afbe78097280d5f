/*
 * Names of the operations a bridge call can ask for, from tokens and login to sharing, photos,
 * location, logout and app version checks.
 */
package bridge;

public enum BridgeMethod {
    GET_TOKENS,
    NAVIGATE,
    GET_LNG,
    CLOSE,
    REFRESH_TOKEN,
    VIEW_VISIBILITY,
    SUPPORTED_PAYMENT_TYPE,
    TRANS_WRAPPER,
    EVENT_INFO,
    SHARE,
    SHARE_TO_INSTAGRAM_STORY,
    SAVE_FILE,
    GET_SERVICE_LIST,
    GET_LOGIN,
    TAKE_PHOTO,
    REMOTE_NOTIFICATION,
    USER_LOCATION,
    LOGOUT,
    CHECK_APP_VERSION;

}

package bridge

/**
 * The JS bridge's action names as UserAppJsBridge reads them, on this version's [BridgeMethod]
 * (the request/response models carry a BridgeMethod). Older names map to the method that does the
 * same job in this version: ROUTE is NAVIGATE, CHECK_APP (the list of handled actions) is
 * GET_SERVICE_LIST, the push
 * (un)subscription is REMOTE_NOTIFICATION, GET_SUPPORT_PAYMENT_TYPES is SUPPORTED_PAYMENT_TYPE,
 * PAYMENT is TRANS_WRAPPER and ANDROID_GET_EVENT_INFO is EVENT_INFO.
 */
object JsBridgeAction {
    @JvmField val GET_TOKENS = BridgeMethod.GET_TOKENS
    @JvmField val ROUTE = BridgeMethod.NAVIGATE
    @JvmField val GET_LNG = BridgeMethod.GET_LNG
    @JvmField val CLOSE = BridgeMethod.CLOSE
    @JvmField val REFRESH_TOKEN = BridgeMethod.REFRESH_TOKEN
    @JvmField val VIEW_VISIBILITY = BridgeMethod.VIEW_VISIBILITY
    @JvmField val GET_SUPPORT_PAYMENT_TYPES = BridgeMethod.SUPPORTED_PAYMENT_TYPE
    @JvmField val PAYMENT = BridgeMethod.TRANS_WRAPPER
    @JvmField val ANDROID_GET_EVENT_INFO = BridgeMethod.EVENT_INFO
    @JvmField val SHARE = BridgeMethod.SHARE
    @JvmField val SHARE_TO_INSTAGRAM_STORY = BridgeMethod.SHARE_TO_INSTAGRAM_STORY
    @JvmField val SAVE_FILE = BridgeMethod.SAVE_FILE
    @JvmField val GET_SERVICE_LIST = BridgeMethod.GET_SERVICE_LIST
    @JvmField val SUBSCRIPTION = BridgeMethod.REMOTE_NOTIFICATION
    @JvmField val UNSUBSCRIPTION = BridgeMethod.REMOTE_NOTIFICATION
    @JvmField val CHECK_APP = BridgeMethod.GET_SERVICE_LIST
}

/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

/** Holds the app id/key and server type the app set the SDK up with. */
public final class TPDSetup {
    private static TPDSetup instance;
    private static TPDServerType serverType = TPDServerType.Sandbox;

    private final Context context;
    private final int appId;
    private final String appKey;
    private String returnUri;

    private TPDSetup(Context context, int appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public static synchronized TPDSetup initInstance(Context context, int appId, String appKey, TPDServerType type) {
        instance = new TPDSetup(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId, appKey);
        serverType = type;
        return instance;
    }

    /** The instance initInstance made; before that, an empty one (app id 0, no key). */
    public static synchronized TPDSetup getInstance(Context context) {
        if (instance == null) {
            instance = new TPDSetup(context, 0, null);
        }
        return instance;
    }

    public static TPDServerType getServerType() {
        return serverType;
    }

    public int getAppID() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getReturnUri() {
        return returnUri;
    }

    public void setReturnUri(String returnUri) {
        this.returnUri = returnUri;
    }

    public static synchronized boolean isInitialized() {
        return instance != null && instance.appKey != null;
    }
}

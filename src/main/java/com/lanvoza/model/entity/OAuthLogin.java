/*
 * Request body for an OAuth sign-in: the provider's ID token, the provider type and the FCM token,
 * serialized by Gson under the keys "id_token", "type" and "fcmToken".
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvoza.model.OAuthProvider;

public class OAuthLogin {

    @Expose
    @SerializedName("id_token")
    private String idToken;

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    @Expose
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Maps the provider enum to the wire string: GOOGLE becomes "GOOGLE" and FACEBOOK becomes
     * "FB". Any other provider leaves type unchanged, which is null if it was never set. A null
     * provider throws NullPointerException from the switch.
     */
    public void setType(OAuthProvider provider) {

        switch (provider) {
            case GOOGLE:
                type = "GOOGLE";
                return;
            case FACEBOOK:
                type = "FB";
                return;
            default:
                return;
        }
    }

    @Expose
    @SerializedName("fcmToken")
    private String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}

/*
 * Holds the profile returned by an OAuth sign-in and moves it across Parcels. Three public
 * constructors fill it from different sources, and createEmpty gives a placeholder. The getters
 * expose the fields, though email, photoUrl and nickname are also public and can be written
 * directly. writeToParcel stores the provider as its enum ordinal, or -1 for none, followed by
 * five strings, and the Parcel constructor reads them in that order.
 */
package com.lanvoza.model.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.OAuthProvider;

public class OAuthSignInUser implements Parcelable {

    private OAuthProvider provider;
    private String providerUserId;
    private String displayName;
    public String email;
    public String photoUrl;
    public String nickname;

    /**
     * Placeholder with no provider and every string empty, so callers can read the string fields
     * without null checks; it can still be parcelled, since a null provider is written as -1.
     */
    public static OAuthSignInUser createEmpty() {
        OAuthSignInUser emptyUser = new OAuthSignInUser();

        emptyUser.provider =  null;
        emptyUser.providerUserId =  "";
        emptyUser.displayName =  "";
        emptyUser.email =  "";
        emptyUser.photoUrl =  "";
        emptyUser.nickname =  "";

        return emptyUser;
    }

    /**
     * provider must be non-null, because its raw value becomes providerUserId. A null Uri, or one
     * whose string is null, leaves photoUrl empty rather than null.
     */
    public OAuthSignInUser(OAuthProvider provider, String displayName, String email, Uri uri, String nickname) {

        this.provider = provider;
        this.providerUserId = provider.getRawValue();
        this.displayName = displayName;
        this.email = email;

        if (uri != null && uri.toString() != null) {
            this.photoUrl = uri.toString();
        } else {
            this.photoUrl = "";
        }

        this.nickname = nickname;
    }

    public OAuthSignInUser(OAuthProvider provider, String displayName, String email, String photoUrl, String nickname) {

        this.provider = provider;
        this.providerUserId = provider.getRawValue();
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.nickname = nickname;
    }

    /**
     * Unlike the other constructors, this one takes the user id directly and leaves provider and
     * displayName null.
     */
    public OAuthSignInUser(String providerUserId, String email, String photoUrl, String nickname) {
        this.providerUserId = providerUserId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.nickname = nickname;
    }

    private OAuthSignInUser() {
    }

    public final OAuthProvider getProvider() {
        return provider;
    }

    public final String getProviderUserId() {
        return providerUserId;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final String getNickname() {
        return nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Example: a provider at ordinal 2 is written as 2 and read back as values()[2], so
        // reordering OAuthProvider's constants changes what a stored ordinal means.
        dest.writeInt(this.provider == null ? -1 : this.provider.ordinal());

        dest.writeString(this.providerUserId);

        dest.writeString(this.displayName);

        dest.writeString(this.email);

        dest.writeString(this.photoUrl);

        dest.writeString(this.nickname);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OAuthSignInUser(Parcel in) {
        int tmpProvider = in.readInt();
        this.provider = tmpProvider == -1 ? null : OAuthProvider.values()[tmpProvider];

        this.providerUserId = in.readString();

        this.displayName = in.readString();

        this.email = in.readString();

        this.photoUrl = in.readString();

        this.nickname = in.readString();

    }

    public static final Parcelable.Creator<OAuthSignInUser> CREATOR = new Parcelable.Creator<OAuthSignInUser>() {
        @Override
        public OAuthSignInUser createFromParcel(Parcel source) {
            return new OAuthSignInUser(source);
        }

        @Override
        public OAuthSignInUser[] newArray(int size) {
            return new OAuthSignInUser[size];
        }
    };
}

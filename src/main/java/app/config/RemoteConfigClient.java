package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads settings from Firebase Remote Config (the values fetched at start by
 * app.remoteconfig.RemoteConfigLoader). The instance is looked up on each read.
 */
public final class RemoteConfigClient {

    public final long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public final String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}

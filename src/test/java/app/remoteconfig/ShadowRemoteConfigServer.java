package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Remote config server stand-in for tests: the served Firebase Remote Config SDK runs under
 * Robolectric, but its fetch goes to Google's server; this shadow answers the fetch with
 * {@link #template} instead (the SDK then caches and activates it as it does a real answer).
 * Use with {@code @Config(shadows = {ShadowRemoteConfigServer.class, ShadowFirebaseInstallations.class},
 * instrumentedPackages = {"com.google.firebase.remoteconfig", "com.google.firebase.installations"})};
 * fill {@link #template} in {@code @BeforeClass} (the Application's start fetch runs before each test).
 */
@Implements(ConfigFetchHttpClient.class)
public class ShadowRemoteConfigServer {

    /** The parameters the server holds: key -> value. */
    public static final Map<String, String> template = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** How many fetches reached the server. */
    public static volatile int fetchCount;

    @Implementation
    protected ConfigFetchHandler.FetchResponse fetch(HttpURLConnection connection, String installationId,
            String installationAuthToken, Map<String, String> analyticsUserProperties, String lastFetchETag,
            Map<String, String> customHeaders, Long firstOpenTime, Date currentTime) throws Exception {
        fetchCount++;
        ConfigContainer configs = ConfigContainer.newBuilder()
                .replaceConfigsWith(new LinkedHashMap<>(template))
                .withFetchTime(currentTime)
                .build();
        return ConfigFetchHandler.FetchResponse.forBackendUpdatesFetched(configs, "etag-" + fetchCount);
    }
}

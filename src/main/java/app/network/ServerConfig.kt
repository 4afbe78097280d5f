package app.network

import okhttp3.Call

/**
 * Where the app's REST backend is. The release hosts are the defaults; the system properties
 * "lanvoza.api.baseUrl" and "lanvoza.auth.baseUrl" (or an assignment here, before the client is
 * built) point the app somewhere else, e.g. at the backend stand-in on loopback in tests.
 */
object ServerConfig {
    const val DEFAULT_BASE_URL = "https://api.rental.example"
    const val DEFAULT_AUTH_BASE_URL = "https://api.service.example"
    const val DEFAULT_STATUS_BASE_URL = "https://status.example"
    const val DEFAULT_MQTT_URL = "ssl://mqtt.rental.example:8883"

    /** Base of every Retrofit interface. */
    @JvmStatic
    var baseUrl: String = System.getProperty("lanvoza.api.baseUrl") ?: DEFAULT_BASE_URL

    /** Base of the token exchange (refresh) call, which goes out on its own client. */
    @JvmStatic
    var authBaseUrl: String = System.getProperty("lanvoza.auth.baseUrl")
        ?: System.getProperty("lanvoza.api.baseUrl") ?: DEFAULT_AUTH_BASE_URL

    /** The refresh-token endpoint: POST {"refreshToken": ...}, answered with new tokens. */
    @JvmStatic
    fun tokensUrl(): String = authBaseUrl.trimEnd('/') + "/v24/users/me/tokens"

    /** Base of the public app-service status page (GET /api/app/public). */
    @JvmStatic
    var statusBaseUrl: String = System.getProperty("lanvoza.status.baseUrl")
        ?: System.getProperty("lanvoza.api.baseUrl") ?: DEFAULT_STATUS_BASE_URL

    @JvmStatic
    fun appStatusUrl(): String = statusBaseUrl.trimEnd('/') + "/api/app/public"

    /** Base of the app's remote config files (user-app/prod/androidVersion.json, ...). */
    @JvmStatic
    var configBaseUrl: String = System.getProperty("lanvoza.config.baseUrl") ?: "https://storage.googleapis.com/app-android/"

    /** What the start-up network check (app.popup.NetworkChecker) asks for an answer. */
    @JvmStatic
    var reachabilityUrl: String = System.getProperty("lanvoza.reachability.url") ?: "https://www.google.com"

    /** The MQTT broker of the vehicle link (paho URI: ssl://host:port or tcp://host:port). */
    @JvmStatic
    var mqttUrl: String = System.getProperty("lanvoza.mqtt.url") ?: DEFAULT_MQTT_URL

    /**
     * The call factory of a Retrofit built on [builtOn] (the [baseUrl] of that moment): each call
     * goes to the base URL set when it is made, so pointing the app elsewhere after its client was
     * built (the graph builds it in Application.onCreate) still takes effect.
     */
    @JvmStatic
    fun followingBaseUrl(callFactory: Call.Factory, builtOn: String): Call.Factory = Call.Factory { request ->
        val from = builtOn.trimEnd('/')
        val to = baseUrl.trimEnd('/')
        val url = request.url.toString()
        if (from == to || !url.startsWith("$from/")) callFactory.newCall(request)
        else callFactory.newCall(request.newBuilder().url(to + url.substring(from.length)).build())
    }

    /** Points all bases at one server, e.g. "http://127.0.0.1:8080". */
    @JvmStatic
    fun useServer(url: String) {
        baseUrl = url
        authBaseUrl = url
        statusBaseUrl = url
        configBaseUrl = url.trimEnd('/') + "/app-android/"
        reachabilityUrl = url
    }
}

package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanvoza.model.deserializer.DateDeserializer
import com.lanvoza.model.deserializer.GeometryDeserializer
import com.lanvoza.model.deserializer.HistoryDeserializer
import com.lanvoza.model.deserializer.LuckyDrawPrizeDeserializer
import com.lanvoza.model.deserializer.NewsRepeatDeserializer
import com.lanvoza.model.deserializer.OffsetTimeFormatAdapter
import com.lanvoza.model.domain.Geometry
import com.lanvoza.model.domain.NewsRepeat
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.LuckyDrawPrize
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.time.OffsetTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

/**
 * Builds the app's REST client the one way the app uses it: Gson with the app's own adapters, the
 * OkHttp client with the app's interceptors and token authenticator, and Retrofit on
 * [ServerConfig.baseUrl] with the RxJava 3 call adapter.
 */
object NetworkModule {

    /**
     * Only @Expose fields are read and written. Dates, geometries, history items, news repeat
     * codes, offset times and lucky-draw prizes go through the app's adapters; the adapters that
     * parse nested objects use a plain instance that only knows dates.
     */
    @JvmStatic
    fun createGson(): Gson {
        val baseGson = GsonBuilder()
            .registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer())
            .create()
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(Geometry::class.java, GeometryDeserializer(baseGson))
            .registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer())
            .registerTypeAdapter(History::class.java, HistoryDeserializer(baseGson))
            .registerTypeAdapter(NewsRepeat::class.java, NewsRepeatDeserializer())
            .registerTypeAdapter(OffsetTime::class.java, OffsetTimeFormatAdapter())
            .registerTypeAdapter(LuckyDrawPrize::class.java, LuckyDrawPrizeDeserializer(baseGson))
            .create()
    }

    /**
     * Application interceptors run in the order given (the app's own first, then user agent, then
     * auth); the authenticator answers a 401. Every call is capped at 30 seconds.
     */
    @JvmStatic
    @JvmOverloads
    fun createOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        authInterceptor: AuthInterceptor,
        authenticator: Authenticator? = null,
        cacheDir: File? = null,
        vararg firstInterceptors: Interceptor,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        firstInterceptors.forEach { builder.addInterceptor(it) }
        if (authenticator != null) {
            builder.authenticator(authenticator)
        }
        builder.connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        if (cacheDir != null) {
            // 5 MiB response cache
            builder.cache(Cache(cacheDir, 5L * 1024 * 1024))
        }
        return builder
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(authInterceptor)
            .build()
    }

    /**
     * Rx calls run on the IO scheduler; suspend functions and plain Calls work as Retrofit makes them.
     */
    @JvmStatic
    @JvmOverloads
    fun createRetrofit(gson: Gson, callFactory: Call.Factory, baseUrl: String = ServerConfig.baseUrl): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            // built on the configured base, it follows later changes of that setting
            .callFactory(if (baseUrl == ServerConfig.baseUrl) ServerConfig.followingBaseUrl(callFactory, baseUrl) else callFactory)
            .build()
}

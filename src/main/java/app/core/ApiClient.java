/*
 * Builds the app's shared OkHttpClient and runs two requests that skip it: plain GETs for remote
 * documents, and the refresh-token exchange. The constructor wires a 5 MiB disk cache, 30-second
 * timeouts, three interceptors and an authenticator into one client, and passes this instance to
 * two of those hooks. refreshAccessToken sends the stored refresh token through requestTokens,
 * writes the new pair into the shared TokenState and announces the result on the default EventBus.
 * Each of its four failure branches clears both tokens and posts TokenRefreshFailedEvent, which
 * MapLayerLoader answers by dropping its subscriptions and cached layers.
 */
package app.core;

import android.os.Handler;

import app.network.AuthInterceptor;
import app.network.UserAgentInterceptor;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import android.app.Application;
import com.lanvoza.model.domain.ExchangeAccessTokenResult;
import com.lanvoza.model.entity.SingleResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class ApiClient {
   public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=utf-8");
   public final Gson jsonParser;
   public final UserAgentInterceptor appInfo;
   /** The app's locale holder (an app.paging.MultiTypeWrapper built around the application). */
   public final Object sessionStore;
   /**
    * Shared mutable token pair: refreshAccessToken reads refreshToken from it and overwrites both
    * fields on success or on any handled failure.
    */
   public final TokenState tokenHolder;
   public final OkHttpClient httpClient;
   public final Cache httpCache;

   public ApiClient(Application application, Gson jsonParser, AuthInterceptor authInterceptor, UserAgentInterceptor appInfo, Object sessionStore, TokenState tokenHolder) {
      this.jsonParser = jsonParser;
      this.appInfo = appInfo;
      this.sessionStore = sessionStore;
      this.tokenHolder = tokenHolder;
      new Handler(application.getMainLooper());
      // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB limit for responses cached in the app's cache
      // directory.
      this.httpCache = new Cache(application.getCacheDir(), 5242880L);
      TimeUnit unit = TimeUnit.SECONDS;
      // Application interceptors run in the order they are added: ApiClientInterceptor, then the
      // user-agent one, then the auth one; the authenticator is consulted only when a response
      // asks for credentials, such as a 401.
      this.httpClient = (new OkHttpClient.Builder())
         .addInterceptor(new ApiClientInterceptor(this))
         .authenticator(new TokenAuthenticator(this, tokenHolder, this))
         .connectTimeout(30L, unit)
         .readTimeout(30L, unit)
         .writeTimeout(30L, unit)
         .callTimeout(30L, unit)
         .retryOnConnectionFailure(true)
         .cache(this.httpCache)
         .addInterceptor(appInfo)
         .addInterceptor(authInterceptor)
         .build();
   }

   // Default-argument bridge: bit 4 of the mask selects the default for useFreshClient.
   public static Response executeGetWithDefaults(ApiClient client, String url, boolean useFreshClient, int defaultsMask) throws IOException {
      // A mask of 4, or any mask with that bit set, such as 5, discards the passed flag and uses
      // the shared client; a mask of 0 keeps the caller's choice.
      if ((defaultsMask & 4) != 0) {
         useFreshClient = false;
      }

      return client.executeGet(url, useFreshClient);
   }

   /** The same GET under the name the remote-document fetches (RemoteConfigSubscriber) call it by. */
   public static Response get(ApiClient client, String url, boolean useFreshClient, int defaultsMask) throws IOException {
      return executeGetWithDefaults(client, url, useFreshClient, defaultsMask);
   }

   /**
    * Sets the user-agent header itself, so it is present even on the bare client, and returns the
    * raw Response, which the caller must read or close.
    */
   private Response executeGet(String url, boolean useFreshClient) throws IOException {
      Request.Builder builder = (new Request.Builder()).url(url).addHeader("User-Agent", this.appInfo.userAgent);
      // FORCE_NETWORK skips the cache for reads, so each fetch goes to the server even when a
      // stored copy exists.
      builder = builder.cacheControl(CacheControl.FORCE_NETWORK);
      Request request = builder.get().build();
      OkHttpClient client;
      // The fresh client is a default OkHttpClient with a 30-second read timeout, and none of the
      // shared cache, interceptors or authenticator, so no auth header or token refresh applies.
      if (useFreshClient) {
         client = (new OkHttpClient()).newBuilder().readTimeout(30L, TimeUnit.SECONDS).build();
      } else {
         client = this.httpClient;
      }

      return FirebasePerfOkHttpClient.execute(client.newCall(request));
   }

   public final Response requestTokens(RequestBody body, String accessToken) throws IOException {
      Request.Builder builder = (new Request.Builder()).url(app.network.ServerConfig.INSTANCE.tokensUrl()).addHeader("Accept", "application/json");
      Credentials credentials = Credentials.INSTANCE;
      Request request = builder.addHeader("Authorization", AuthInterceptor.authorizationValue(accessToken)).addHeader("User-Agent", this.appInfo.userAgent).post(body).build();
      // A bare client is used here, so a 401 from the token endpoint is not handed back to
      // TokenAuthenticator, and the request skips the shared interceptors.
      return FirebasePerfOkHttpClient.execute((new OkHttpClient()).newBuilder().readTimeout(30L, TimeUnit.SECONDS).build().newCall(request));
   }

   /**
    * Returns the new token pair on success and null on a handled failure. Exceptions outside the
    * IOException path, such as malformed JSON reaching Gson, are rethrown unchanged and leave the
    * tokens as they were.
    */
   public final ExchangeAccessTokenResult refreshAccessToken(String accessToken) {
      try {
         RequestBody.Companion companion = RequestBody.Companion;
         JSONObject json = new JSONObject();
         TokenState tokenHolder = this.tokenHolder;
         RequestBody body = companion.create(json.put("refreshToken", tokenHolder.refreshToken).toString(), JSON_MEDIA_TYPE);

         try {
            Response response = this.requestTokens(body, accessToken);
            // Any status outside 200 to 299 closes the response unread and counts as a failed
            // refresh.
            if (!response.isSuccessful()) {
               response.close();
               tokenHolder.accessToken = "";
               tokenHolder.refreshToken = "";
               org.greenrobot.eventbus.EventBus.getDefault().post(new TokenRefreshFailedEvent());
               return null;
            }

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
               // getParameterized rebuilds SingleResult<ExchangeAccessTokenResult> at runtime, so
               // Gson fills data with that class instead of a generic map; string() reads the
               // whole body and closes it.
               SingleResult result = (SingleResult) this.jsonParser.fromJson(responseBody.string(), TypeToken.getParameterized(SingleResult.class, ExchangeAccessTokenResult.class).getType());
               if (result.isRequestSuccess()) {
                  ExchangeAccessTokenResult data = (ExchangeAccessTokenResult) result.getData();
                  timber.log.Timber.i("Authenticate Success");
                  String newAccessToken = data.getAccessToken();
                  String newRefreshToken = data.getRefreshToken();
                  // The new pair is stored before the success event is posted, so subscribers
                  // already see the updated TokenState.
                  tokenHolder.accessToken = newAccessToken;
                  tokenHolder.refreshToken = newRefreshToken;
                  org.greenrobot.eventbus.EventBus.getDefault().post(new TokenRefreshedEvent(data));
                  return data;
               }

               tokenHolder.accessToken = "";
               tokenHolder.refreshToken = "";
               org.greenrobot.eventbus.EventBus.getDefault().post(new TokenRefreshFailedEvent());
            } else {
               tokenHolder.accessToken = "";
               tokenHolder.refreshToken = "";
               org.greenrobot.eventbus.EventBus.getDefault().post(new TokenRefreshFailedEvent());
            }
         } catch (IOException e) {
            tokenHolder.accessToken = "";
            tokenHolder.refreshToken = "";
            org.greenrobot.eventbus.EventBus.getDefault().post(new TokenRefreshFailedEvent());
         }

         return null;
      } catch (Throwable thrown) {
         // The original throwable is rethrown without wrapping; the throw keyword only satisfies
         // flow analysis, because the call never returns.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring checked exceptions.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is erased, so checked
      // exceptions escape without being declared.
      throw (T) thrown;
   }
}

package app.core;

import app.network.AuthInterceptor;
import org.greenrobot.eventbus.EventBus;
import app.logging.Logger3;

import com.lanvoza.model.domain.ExchangeAccessTokenResult;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp authenticator. Returning null gives up and hands the failed response to the caller.
 */
public final class TokenAuthenticator implements Authenticator {
    public final ApiClient api;
    public final TokenState tokenState;

    public TokenAuthenticator(ApiClient iApiContract, TokenState tokenState2, ApiClient iScooterContract) {
        this.api = iApiContract;
        this.tokenState = tokenState2;
    }

    public final Request authenticate(Route route, Response response) {
        String str;
        String str2;
        String str4 = this.tokenState.accessToken;
        // With no access token there is nothing to refresh, so no retry.
        if (str4.length() == 0) {
            return null;
        }
        String header = response.request().header("Authorization");
        if (header == null || (str = kotlin.text.StringsKt.substringAfter(header, " ", header)) == null) {
            str = "";
        }
        // The lock serialises concurrent failures so that only the first one refreshes.
        synchronized (this) {
            boolean z = false;
            str2 = this.tokenState.accessToken;
            int i = 1;
            // i counts this response and all prior ones. The fourth failure in a row gives i = 4,
            // which exceeds 3.
            for (Response priorResponse = response.priorResponse(); priorResponse != null; priorResponse = priorResponse.priorResponse()) {
                i++;
            }
            boolean z2 = i > 3;
            if (str2.length() == 0) {
                z = true;
            }
            // Past the limit, both tokens are cleared and TokenRefreshFailedEvent is posted. The
            // request is not retried.
            if (z2) {
                Logger3.INSTANCE.warn("isRefreshTooManyTimes = true");
                this.tokenState.accessToken = "";
                this.tokenState.refreshToken = "";
                EventBus.getDefault().post(new TokenRefreshFailedEvent());
            } else {
                if (z) {
                    Logger3.INSTANCE.warn("isNewAccessTokenEmpty = true");
                    return null;
                }
                // only the token that failed is refreshed; a newer one is reused
                if (str4.equals(str2) && str.equals(str2)) {
                    ExchangeAccessTokenResult refreshAccessToken = this.api.refreshAccessToken(str4);
                    // A failed refresh returns null, so the request is not retried.
                    if (refreshAccessToken == null) {
                        return null;
                    }
                    Request.Builder builder = response.request().newBuilder();
                    Credentials credentials = Credentials.INSTANCE;
                    return builder.header("Authorization", AuthInterceptor.authorizationValue(refreshAccessToken.getAccessToken())).build();
                }
                // Another request has already changed the token, so the current one is resent
                // without a refresh call.
                Logger3.INSTANCE.info("Use new token to send request and return");
                Request.Builder builder = response.request().newBuilder();
                Credentials credentials = Credentials.INSTANCE;
                return builder.header("Authorization", AuthInterceptor.authorizationValue(str2)).build();
            }
        }
        return null;
    }
}

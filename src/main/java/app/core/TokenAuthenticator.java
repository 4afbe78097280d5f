/*
 * OkHttp Authenticator that retries unauthorized requests with a current access token. Under a
 * lock it does one of three things. It reuses a token already replaced by another call, refreshes
 * the failed token through ApiClient.refreshAccessToken, or gives up by returning null. After more
 * than three responses in one chain it clears both stored tokens and posts a
 * TokenRefreshFailedEvent.
 */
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

public final class TokenAuthenticator implements Authenticator {
    public final ApiClient api;
    public final TokenState tokenState;

    public TokenAuthenticator(ApiClient api, TokenState tokenState, ApiClient scooterApi) {
        this.api = api;
        this.tokenState = tokenState;
    }

    public final Request authenticate(Route route, Response response) {
        String requestToken;
        String latestToken;
        // Read before locking so a token replaced by a concurrent call can be told apart; an empty
        // token means signed out and ends retries.
        String accessToken = this.tokenState.accessToken;
        if (accessToken.length() == 0) {
            return null;
        }
        String header = response.request().header("Authorization");
        // Takes the text after the first space, so "Bearer abc" gives "abc"; a header without a
        // space is used whole, and no header gives an empty string.
        if (header == null || (requestToken = kotlin.text.StringsKt.substringAfter(header, " ", header)) == null) {
            requestToken = "";
        }
        // Serializes token checks and refreshes across concurrent unauthorized responses handled
        // by this authenticator.
        synchronized (this) {
            boolean newTokenEmpty = false;
            latestToken = this.tokenState.accessToken;
            int i = 1;
            // Counts this response plus each prior one; a request failing for the fourth time
            // gives i = 4, over the limit of 3.
            for (Response priorResponse = response.priorResponse(); priorResponse != null; priorResponse = priorResponse.priorResponse()) {
                i++;
            }
            boolean tooManyRefreshes = i > 3;
            if (latestToken.length() == 0) {
                newTokenEmpty = true;
            }
            // Clears both tokens and notifies listeners, then falls through to return null, so the
            // request is not retried.
            if (tooManyRefreshes) {
                Logger3.INSTANCE.warn("isRefreshTooManyTimes = true");
                this.tokenState.accessToken = "";
                this.tokenState.refreshToken = "";
                EventBus.getDefault().post(new TokenRefreshFailedEvent());
            } else {
                // The token was cleared meanwhile, so there is nothing to retry with.
                if (newTokenEmpty) {
                    Logger3.INSTANCE.warn("isNewAccessTokenEmpty = true");
                    return null;
                }
                // only the token that failed is refreshed; a newer one is reused
                if (accessToken.equals(latestToken) && requestToken.equals(latestToken)) {
                    // A null result gives up, and OkHttp hands the unauthorized response back to
                    // the caller.
                    ExchangeAccessTokenResult refreshed = this.api.refreshAccessToken(accessToken);
                    if (refreshed == null) {
                        return null;
                    }
                    Request.Builder builder = response.request().newBuilder();
                    Credentials credentials = Credentials.INSTANCE;
                    return builder.header("Authorization", AuthInterceptor.authorizationValue(refreshed.getAccessToken())).build();
                }
                // The token changed after this request was sent, so the request is retried with
                // the latest one without another refresh.
                Logger3.INSTANCE.info("Use new token to send request and return");
                Request.Builder builder = response.request().newBuilder();
                Credentials credentials = Credentials.INSTANCE;
                return builder.header("Authorization", AuthInterceptor.authorizationValue(latestToken)).build();
            }
        }
        return null;
    }
}

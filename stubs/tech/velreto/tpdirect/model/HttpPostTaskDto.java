/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/** What one POST to the payment server carries: URL, headers, JSON body, accepted result codes. */
public class HttpPostTaskDto {
    private final String tag;
    private final WeakReference<Context> weakContext;
    private final String url;
    private final Map<String, String> headers;
    private final JSONObject requestJO;
    private final List<Integer> successStatus;
    private final int connectTimeout;
    private final int readTimeout;

    private HttpPostTaskDto(Builder b) {
        tag = b.tag;
        weakContext = b.weakContext;
        url = b.url;
        headers = b.headers;
        requestJO = b.requestJO;
        successStatus = b.successStatus;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
    }

    public String getTag() { return tag; }
    public WeakReference<Context> getWeakContext() { return weakContext; }
    public String getUrl() { return url; }
    public Map<String, String> getHeaders() { return headers; }
    public JSONObject getRequestJO() { return requestJO; }
    public List<Integer> getSuccessStatus() { return successStatus; }
    public int getConnectTimeout() { return connectTimeout; }
    public int getReadTimeout() { return readTimeout; }

    public static class Builder {
        private String tag;
        private WeakReference<Context> weakContext;
        private String url;
        private Map<String, String> headers;
        private JSONObject requestJO;
        private List<Integer> successStatus;
        private int connectTimeout;
        private int readTimeout;

        public Builder tag(String tag) { this.tag = tag; return this; }
        public Builder weakContext(WeakReference<Context> weakContext) { this.weakContext = weakContext; return this; }
        public Builder url(String url) { this.url = url; return this; }
        public Builder headers(Map<String, String> headers) { this.headers = headers; return this; }
        public Builder requestJO(JSONObject requestJO) { this.requestJO = requestJO; return this; }
        public Builder successStatus(List<Integer> successStatus) { this.successStatus = successStatus; return this; }
        public Builder connectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; return this; }
        public Builder readTimeout(int readTimeout) { this.readTimeout = readTimeout; return this; }

        public HttpPostTaskDto build() {
            return new HttpPostTaskDto(this);
        }
    }
}

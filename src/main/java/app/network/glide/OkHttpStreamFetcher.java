/*
 * Fetches one image URL over OkHttp for Glide. loadData builds a request from the model's URL and
 * headers and enqueues it; the response arrives in onResponse or onFailure, which report to the
 * stored callback. cancel may abort the call from another thread, and cleanup closes the stream
 * and body and drops the callback.
 */
package app.network.glide;

import J5.g_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import app.image.options.a_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import t5.h_2;

public final class OkHttpStreamFetcher implements DataFetcher, Callback {
    public final OkHttpClient client;
    public final h_2 model;

    public J5.e_2 stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback callback;
    /**
     * volatile because cancel can run on a thread other than the one that set it in loadData.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(OkHttpClient client, h_2 model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Cleared so the fetcher keeps no reference to the caller after cleanup.
        callback = null;
    }

    @Override
    public final a_2 getDataSource() {
        return a_2.REMOTE;
    }

    @Override
    public final void cancel() {
        // Read once into a local so the check and the cancel act on the same call; before loadData
        // has run the field is null and nothing happens.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(model.d());
        // Every header entry of the model is added to the request.
        for (Map.Entry headerEntry : (Set<Map.Entry>) model.b.b().entrySet()) {
            String key = (String) headerEntry.getKey();
            requestBuilder.addHeader(key, (String) headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueueing, since the response callbacks may run on OkHttp's thread as
        // soon as the call starts.
        this.callback = callback;

        call = client.newCall(request);
        // Enqueued through FirebasePerfOkHttpClient rather than call.enqueue; replies come back to
        // this object as its Callback.
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Kept even for a failed response, so cleanup can close it.
        responseBody = response.body();
        // isSuccessful means a status from 200 to 299. A 404, for example, becomes an
        // HttpException carrying that code and the response message.
        if (response.isSuccessful()) {
            g_2.c(responseBody, "Argument must not be null");
            // contentLength is -1 when the server gives no length; the value is passed to the
            // wrapping stream as is.
            long contentLength = responseBody.contentLength();
            stream = new J5.e_2(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
        }
    }
}

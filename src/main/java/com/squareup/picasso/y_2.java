/*
 * Loads images over HTTP(S) through OkHttp for the picasso request pipeline. b accepts only http
 * and https URIs. e turns the network policy flags into OkHttp cache control, runs the request
 * through the client held by z_2 using the Firebase performance wrapper, and returns the body's
 * source together with whether it came from the network or the disk cache. Network-sized downloads
 * are reported through the notifier held in field b.
 */
package com.squareup.picasso;

import android.net.NetworkInfo;
import android.net.Uri;

import app.events.ImpressionEventLogger;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class y_2 extends L_2 {
    public final z_2 a;
    public final M_2 b;

    public y_2(z_2 client, M_2 notifier) {
        this.a = client;
        this.b = notifier;
    }

    @Override
    public final boolean b(J_2 request) {
        Uri uri = request.a;
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public final int d() {
        return 2;
    }

    @Override
    public final ImpressionEventLogger e(J_2 request, int networkPolicy) throws w_2, x_2 {
        CacheControl cacheControl = null;
        // A policy of 0 sets no flags, so the request keeps the client's default caching.
        // Offline-only allows answers only from the cache. Otherwise noCache stops reading from
        // the disk cache and noStore stops writing to it.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder tag = new Request.Builder().url(request.a.toString());
        if (cacheControl != null) {
            tag.cacheControl(cacheControl);
        }
        Request build = tag.build();
        
        // a.a is the OkHttpClient held by z_2; execute runs the call synchronously on the calling
        // thread.
        Response response = FirebasePerfOkHttpClient.execute(this.a.a.newCall(build));

        ResponseBody responseBody = response.body();
        if (response.isSuccessful()) {
            B_2 origin;
            // Only a response with no cache part counts as network; any cache involvement, even a
            // revalidated one, is treated as disk.
            if (response.cacheResponse() == null) {
                origin = B_2.NETWORK;
            } else {
                origin = B_2.DISK;
            }
            // A cached body of zero length is rejected, and it is closed first so that its
            // resources are released.
            if (origin == B_2.DISK && responseBody.contentLength() == 0) {
                responseBody.close();
                throw new w_2("Received response with 0 content-length header.");
            }
            // contentLength is -1 when the length is unknown, so only network responses with a
            // known positive size are reported.
            if (origin == B_2.NETWORK && responseBody.contentLength() > 0) {
                long contentLength = responseBody.contentLength();
                M_2 notifier = this.b;
                Long valueOf = Long.valueOf(contentLength);
                // report the downloaded byte count
                notifier.b.sendMessage(notifier.b.obtainMessage(4, valueOf));
            }
            return new ImpressionEventLogger(responseBody.source(), origin);
        }
        // For a non-success status the body is closed before throwing, and x_2 receives the HTTP
        // status code.
        responseBody.close();
        throw new x_2(response.code());
    }

    @Override
    public final boolean f(NetworkInfo networkInfo) {
        // A null NetworkInfo is treated as connected, so a retry is not blocked when no network
        // info is available.
        return networkInfo == null || networkInfo.isConnected();
    }
}

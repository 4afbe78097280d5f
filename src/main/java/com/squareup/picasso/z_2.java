/*
 * Holds the OkHttpClient that y_2 runs image requests through.
 */
package com.squareup.picasso;

import okhttp3.OkHttpClient;

public final class z_2 {
    public final OkHttpClient a;

    public z_2(OkHttpClient okHttpClient) {
        this.a = okHttpClient;
        okHttpClient.cache();
    }
}

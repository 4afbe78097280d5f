/*
 * A model loader that pairs each model with a new OkHttpStreamFetcher using the given client.
 */
package app.network.glide;

import app.image.options.k;

import okhttp3.OkHttpClient;

import t5.h_2;
import t5.s_2;
import t5.t_2;

public final class OkHttpModelLoader implements t_2 {
    public final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean a(Object model) {
        return true;
    }

    @Override
    public final s_2 b(Object model, int width,
                                                                               int height, k options) {
        // Size and options are ignored; a model that is not an h_2 fails this cast.
        h_2 url = (h_2) model;
        return new s_2(url, new OkHttpStreamFetcher(client, url));
    }
}

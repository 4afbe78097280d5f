/*
 * Hands out OkHttpModelLoader objects bound to one OkHttpClient. The client is either supplied or
 * a lazily built one shared by every factory made with the no-argument constructor.
 */
package app.network.glide;

import okhttp3.OkHttpClient;

import t5.t_2;
import t5.u_2;
import t5.z_2;

public final class OkHttpLoaderFactory implements u_2 {

    public final OkHttpClient client;
    /**
     * volatile, so the double-checked creation below publishes a fully built client. At most one
     * client is created for the class.
     */
    public static volatile OkHttpClient sharedClient;

    public OkHttpLoaderFactory(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpLoaderFactory() {
        if (sharedClient == null) {
            synchronized (OkHttpLoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }
        this.client = sharedClient;
    }

    /**
     * Ignores its argument and makes a new loader on each call; all of them share this client.
     */
    @Override
    public final t_2 a(z_2 multiFactory) {
        return new OkHttpModelLoader(client);
    }
}

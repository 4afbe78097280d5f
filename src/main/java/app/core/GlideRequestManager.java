/*
 * Subclass of com.bumptech.glide.n_2 whose c(Class) creates GlideImageRequest objects and whose
 * other overrides cast inherited results to GlideImageRequest, so call chains keep that type.
 * Options passed to u always reach the superclass as GlideRequestOptions.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class GlideRequestManager extends com.bumptech.glide.n_2 {
    @Override
    public final com.bumptech.glide.l_2 c(Class cls) {
        // Passes this manager and its inherited a and b fields; e also comes here, with
        // Drawable.class.
        return new GlideImageRequest(this.a, this, cls, this.b);
    }

    @Override
    public final com.bumptech.glide.l_2 d() {
        return (GlideImageRequest) super.d();
    }

    @Override
    public final com.bumptech.glide.l_2 e() {
        return (GlideImageRequest) c(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.l_2 o() {
        return (GlideImageRequest) super.o();
    }

    @Override
    public final com.bumptech.glide.l_2 p(Uri uri) {
        return (GlideImageRequest) super.p(uri);
    }

    @Override
    public final com.bumptech.glide.l_2 q(File file) {
        return (GlideImageRequest) super.q(file);
    }

    @Override
    public final com.bumptech.glide.l_2 r(String str) {
        return (GlideImageRequest) super.r(str);
    }

    @Override
    public final void u(F5.h_2 options) {
        // Options already of this type go through unchanged; others are copied into a new
        // GlideRequestOptions by applyOptions, so the superclass only receives
        // GlideRequestOptions.
        if (options instanceof GlideRequestOptions) {
            super.u(options);
        } else {
            super.u(new GlideRequestOptions().applyOptions(options));
        }
    }

    public GlideRequestManager(com.bumptech.glide.b_2 glide, C5.g_2 lifecycle, C5.o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}

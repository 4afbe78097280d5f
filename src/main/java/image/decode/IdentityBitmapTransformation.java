/*
 * Pass-through transformation: a returns its second argument unchanged and ignores the two int
 * arguments, and b writes nothing into the digest; INSTANCE is a shared instance.
 */
package image.decode;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import app.image.options.o_2;

import p5.x_2;

public final class IdentityBitmapTransformation implements o_2 {
    public static final IdentityBitmapTransformation INSTANCE = new IdentityBitmapTransformation();

    @Override
    public final x_2 a(g_2 glide, x_2 dataManager, int i, int i2) {
        return dataManager;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
    }
}

/*
 * Subclass of com.bumptech.glide.l_2 that re-declares inherited methods so each returns a
 * GlideImageRequest, keeping call chains typed. Most overrides call the superclass and cast the
 * result; a few route to a different inherited method instead. Instances come from
 * GlideRequestManager.c, which passes itself and its inherited a and b fields to the constructor.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class GlideImageRequest extends com.bumptech.glide.l_2 {
    @Override
    public final F5.a_2 B(n5.o_2[] transformations) {
        // Each cast like this throws ClassCastException if the superclass call returns an object
        // that is not a GlideImageRequest, so those calls must hand back this instance or one
        // built through this class.
        return (GlideImageRequest) super.B(transformations);
    }

    @Override
    public final F5.a_2 C() {
        return (GlideImageRequest) super.C();
    }

    @Override
    public final com.bumptech.glide.l_2 D(F5.g_2 listener) {
        return (GlideImageRequest) super.D(listener);
    }

    @Override
    public final com.bumptech.glide.l_2 E_4(F5.a_2 options) {
        return (GlideImageRequest) super.E_4(options);
    }

    @Override
    public final com.bumptech.glide.l_2 G_3() {
        return (GlideImageRequest) super.G_3();
    }

    @Override
    public final com.bumptech.glide.l_2 J(RequestModifier modifier) {
        return (GlideImageRequest) super.J(modifier);
    }

    @Override
    public final com.bumptech.glide.l_2 K(Uri uri) {
        // K, L, M and N all go through O, so Uri, File, String and l5.d_2 inputs share one code
        // path and differ only in parameter type.
        return (GlideImageRequest) O(uri);
    }

    @Override
    public final com.bumptech.glide.l_2 L(File file) {
        return (GlideImageRequest) O(file);
    }

    @Override
    public final com.bumptech.glide.l_2 M(String str) {
        return (GlideImageRequest) O(str);
    }

    @Override
    public final com.bumptech.glide.l_2 N(l5.d_2 model) {
        return (GlideImageRequest) O(model);
    }

    @Override
    public final com.bumptech.glide.l_2 P(y5.b_2 transition) {
        return (GlideImageRequest) super.P(transition);
    }

    @Override
    public final F5.a_2 a(F5.a_2 options) {
        // a delegates to super.E_4, not super.a, so both names behave alike here.
        return (GlideImageRequest) super.E_4(options);
    }

    @Override
    public final F5.a_2 c() {
        return (GlideImageRequest) super.c();
    }

    @Override
    public final Object clone() {
        // clone and d_4 both return super.G_3 cast to this type, the same call that the G_3
        // override makes.
        return (GlideImageRequest) super.G_3();
    }

    @Override
    public final F5.a_2 d_4() {
        return (GlideImageRequest) super.G_3();
    }

    @Override
    public final F5.a_2 e(Class cls) {
        return (GlideImageRequest) super.e(cls);
    }

    @Override
    public final F5.a_2 f(p5.m_2 strategy) {
        return (GlideImageRequest) super.f(strategy);
    }

    @Override
    public final F5.a_2 g(w5.k k1) {
        // Passes k1 as the value for the static option w5.k.g through this class's own u override.
        return (GlideImageRequest) u(w5.k.g, k1);
    }

    @Override
    public final F5.a_2 h(n5.b_2 format) {
        return (GlideImageRequest) super.h(format);
    }

    @Override
    public final F5.a_2 j() {
        // Sets the inherited flag s and returns this same instance without calling super.j.
        s = true;
        return this;
    }

    @Override
    public final F5.a_2 k() {
        return (GlideImageRequest) super.k();
    }

    @Override
    public final F5.a_2 l() {
        return (GlideImageRequest) super.l();
    }

    @Override
    public final F5.a_2 n() {
        return (GlideImageRequest) super.n();
    }

    @Override
    public final F5.a_2 p(int i, int i2) {
        return (GlideImageRequest) super.p(i, i2);
    }

    @Override
    public final F5.a_2 q(int i) {
        return (GlideImageRequest) super.q(i);
    }

    @Override
    public final F5.a_2 r(com.bumptech.glide.i_2 priority) {
        return (GlideImageRequest) super.r(priority);
    }

    @Override
    public final F5.a_2 u(n5.j_2 option, Object obj) {
        return (GlideImageRequest) super.u(option, obj);
    }

    @Override
    public final F5.a_2 v(n5.g_2 key) {
        return (GlideImageRequest) super.v(key);
    }

    @Override
    public final F5.a_2 w() {
        return (GlideImageRequest) super.w();
    }

    @Override
    public final F5.a_2 y(n5.o_2 transformation) {
        // Calls the inherited z with true as its second argument.
        return (GlideImageRequest) z(transformation, true);
    }

    public GlideImageRequest(com.bumptech.glide.b_2 glide, com.bumptech.glide.n_2 requestManager, Class cls, Context context) {
        // Created by GlideRequestManager.c with that manager as requestManager.
        super(glide, requestManager, cls, context);
    }
}

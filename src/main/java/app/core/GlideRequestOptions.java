/*
 * Subclass of F5.h_2 that re-declares inherited methods so their results are cast to
 * GlideRequestOptions, keeping chained calls typed. GlideRequestManager.u uses applyOptions to
 * convert options of other types before passing them on.
 */
package app.core;

public final class GlideRequestOptions extends F5.h_2 {
    @Override
    public final F5.a_2 C() {
        return (GlideRequestOptions) super.C();
    }

    @Override
    public final F5.a_2 a(F5.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    public final GlideRequestOptions applyOptions(F5.h_2 options) {
        // Same call as a(options) with a narrower return type, so callers get GlideRequestOptions
        // without casting; throws ClassCastException if super.a returns another type.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final F5.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone delegates to super.d_4 and returns its result cast to this type.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final F5.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final F5.a_2 e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public final F5.a_2 f(p5.m_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public final F5.a_2 g(w5.k k1) {
        // Stores k1 under the static option w5.k.g through this class's u override.
        return (GlideRequestOptions) u(w5.k.g, k1);
    }

    @Override
    public final F5.a_2 j() {
        // Sets the inherited flag s on this instance and returns it, unlike most overrides, which
        // call the superclass.
        s = true;
        return this;
    }

    @Override
    public final F5.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final F5.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final F5.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final F5.a_2 p(int i, int i2) {
        return (GlideRequestOptions) super.p(i, i2);
    }

    @Override
    public final F5.a_2 q(int i) {
        return (GlideRequestOptions) super.q(i);
    }

    @Override
    public final F5.a_2 r(com.bumptech.glide.i_2 priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @Override
    public final F5.a_2 u(n5.j_2 option, Object obj) {
        return (GlideRequestOptions) super.u(option, obj);
    }

    @Override
    public final F5.a_2 v(n5.g_2 key) {
        return (GlideRequestOptions) super.v(key);
    }

    @Override
    public final F5.a_2 w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    public final F5.a_2 y(n5.o_2 transformation) {
        // Calls the inherited z with true as the second argument.
        return (GlideRequestOptions) z(transformation, true);
    }
}

package app.account;

import B0.m_2;

import G1.i_2;

import U0.W_2;
import U0.v_2;

import a1.I_2;
import a1.e_2;
import a1.f_2;
import a1.g_2;
import a1.k;
import a1.o_2;

import de.J_2;

import app.util.A6_2;
import app.util.w7_2;

import x0.K3_2;
import x0.k1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * kind selects the body that invoke runs. 0 builds and shows the icon; any other value shows the
 * text.
 */
public final class ComposeLambda implements Function2 {

    public static final ComposeLambda moreVertIcon = new ComposeLambda(0);
    public static final ComposeLambda contentLambda = new ComposeLambda(1);

    public final int kind;

    public ComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 $composer;
        B0.t_2 $composer2;
        int $changed;
        switch (kind) {
            case 0:
                $composer = (m_2) p0;
                $changed = ((Number) p1).intValue();
                // The cast to B0.t_2 and the z() call happen only when the low two bits of
                // $changed equal 2. In every other case the content is emitted.
                if (($changed & 3) == 2 && ($composer2 = (B0.t_2) $composer).z()) {
                    $composer2.P();
                } else {
                    // The icon is built on first use and cached afterwards
                    f_2 cached = w7_2.a;
                    // The path data is built only while w7_2.a is null. Later calls reuse that
                    // stored instance.
                    if (cached == null) {
                        e_2 imageBuilder = new e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        J_2 parent = I_2.a;
                        W_2 brush = new W_2(v_2.b);
                        g_2 builder = new g_2();
                        ArrayList paths = builder.a;
                        k close = k.c;
                        // Three groups, each ending with close, start at x 12 and at y 8, 10 and
                        // 16.
                        paths.add(new o_2(12.0f, 8.0f));
                        paths.add(new a1.t_2(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f));
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        builder.b(-2.0f, 0.9f, -2.0f, 2.0f);
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        paths.add(close);
                        paths.add(new o_2(12.0f, 10.0f));
                        paths.add(new a1.t_2(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        builder.b(2.0f, -0.9f, 2.0f, -2.0f);
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        paths.add(close);
                        paths.add(new o_2(12.0f, 16.0f));
                        paths.add(new a1.t_2(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        builder.b(2.0f, -0.9f, 2.0f, -2.0f);
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        paths.add(close);
                        e_2.a(imageBuilder, paths, brush);
                        cached = imageBuilder.b();
                        w7_2.a = cached;
                    }
                    k1_2.b(cached, "Personal info more", null, 0L, $composer, 48, 12);
                }
                return Unit.a;
            default:
                $composer = (m_2) p0;
                $changed = ((Number) p1).intValue();
                if (($changed & 3) == 2 && ($composer2 = (B0.t_2) $composer).z()) {
                    $composer2.P();
                } else {
                    // Unlike the icon, the text is not cached; it is fetched through A6_2.c on
                    // every call.
                    String contentForMenuSmoke = A6_2.c($composer, 2131951945);
                    // Only the text and an i_2 built from 3 are set. The other arguments are null
                    // or zero.
                    K3_2.b(contentForMenuSmoke, null, 0L, 0L, null, null, null, 0L, null, new i_2(3), 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 130558);
                }
                return Unit.a;
        }
    }
}

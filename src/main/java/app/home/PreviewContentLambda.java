/*
 * Supplies three composable preview bodies behind one three-argument function, picked by kind.
 * Kinds 0 and 2 both build on the same 208 by 130 modifier and an 8 value. Kind 1 calls
 * ScooterScreens.FilledContent. Kind 2 nests the kind 1 body by passing
 * ComposableLambdaHolder.labelContentLambda.
 */
package app.home;

import app.theme.ColorPalette;

import g0.z_2;

import app.util.r6_2;
import app.util.r7_2;

import x0.r2_2;

public final class PreviewContentLambda implements pe.l_2 {
    public static final PreviewContentLambda cardLayout = new PreviewContentLambda(0);
    public static final PreviewContentLambda labelContent = new PreviewContentLambda(1);
    public static final PreviewContentLambda buttonContent = new PreviewContentLambda(2);
    public final int kind;

    public PreviewContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        kotlin.Unit unit = kotlin.Unit.a;
        int kind = this.kind;
        B0.m_2 composer = (B0.m_2) obj2;
        // The first argument is cast to a scope type that no branch reads; the third argument
        // holds the flags.
        switch (kind) {
            case 0:
                h0.c_2 itemScope = (h0.c_2) obj;
                int intValue = ((Number) obj3).intValue();
                // Content is emitted unless (flags & 17) equals 16 and z() is true. Flags 17 give
                // 17 and always emit. Flags 16 give 16 and leave the choice to z(), which leads to
                // P() when it is true.
                if ((intValue & 17) != 16 || !((B0.t_2) composer).z()) {
                    g0.q_2.a(r6_2.d(r7_2.a(androidx.compose.foundation.layout.c_2.l(N0.o_2.a, 208, 130), n0.e_2.a(8))), composer, 0);
                    break;
                } else {
                    ((B0.t_2) composer).P();
                    break;
                }
            case 1:
                z_2 columnScope = (z_2) obj;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 17) != 16 || !((B0.t_2) composer).z()) {
                    ScooterScreens.FilledContent(androidx.compose.foundation.layout.c_2.c, composer, 6, 0);
                    break;
                } else {
                    ((B0.t_2) composer).P();
                    break;
                }
            default:
                h0.c_2 itemScope2 = (h0.c_2) obj;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 17) != 16 || !((B0.t_2) composer).z()) {
                    r2_2.e(androidx.compose.foundation.layout.c_2.l(N0.o_2.a, 208, 130), n0.e_2.a(8), r2_2.v(ColorPalette.neutralPaleLight, 0L, 0L, 0L, composer, 6, 14), null, null, ComposableLambdaHolder.labelContentLambda, composer, 196614, 24);
                    break;
                } else {
                    ((B0.t_2) composer).P();
                    break;
                }
        }
        return unit;
    }
}

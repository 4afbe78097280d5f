/*
 * Provides five shared composable bodies, one per caseIndex, held as static singletons that
 * ComposableLambdaCache and ComposableLambdaPair wrap. Each reads the low two bits of its flags
 * argument: when they equal 2 and the composer's z() returns true, it calls P() instead of
 * drawing. Otherwise indexes 0 and 3 draw nothing, index 2 draws the copy icon, and indexes 1 and
 * 4 draw the same back-navigation icon.
 */
package app.compose.screens;

import B0.t_2;

import com.lanvoza.R;

import app.util.y6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.k1_2;

public final class IconLambda implements Function2 {

    public static final IconLambda emptyContent = new IconLambda(0);
    public static final IconLambda navigationIconContent = new IconLambda(1);
    public static final IconLambda copyIconContent = new IconLambda(2);
    public static final IconLambda emptyActionContent = new IconLambda(3);
    public static final IconLambda actionContent = new IconLambda(4);

    /**
     * Any value outside 0 to 3 takes the default branch, which draws the back icon.
     */
    public final int caseIndex;

    public IconLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                B0.m_2 composer = (B0.m_2) obj;
                // Flags 2 give 2 & 3 = 2, so P() runs only if z() also returns true; flags 3 give
                // 3 and skip both calls.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    t_2 composerImpl = (t_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.P();
                    }
                }
                return Unit.a;
            case 1:
                B0.m_2 composer2 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((t_2) composer2).z()) {
                    // Flags 3 give 3 & 3 = 3, so the icon is drawn even when z() is true; only low
                    // bits of 2 together with a true z() take the P() branch.
                    k1_2.a(y6_2.c(R.drawable.ic_navigation_back, composer2, 0), "Navigation Icon", null, 0L, composer2, 48, 12);
                } else {
                    t_2 composerImpl2 = (t_2) composer2;
                    composerImpl2.P();
                }
                return Unit.a;
            case 2:
                B0.m_2 composer3 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((t_2) composer3).z()) {
                    k1_2.a(y6_2.c(R.drawable.ic_copy, composer3, 0), "Copy Icon", null, 0L, composer3, 48, 12);
                } else {
                    t_2 composerImpl3 = (t_2) composer3;
                    composerImpl3.P();
                }
                return Unit.a;
            case 3:
                B0.m_2 composer4 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    t_2 composerImpl4 = (t_2) composer4;
                    if (composerImpl4.z()) {
                        composerImpl4.P();
                    }
                }
                return Unit.a;
            default:
                B0.m_2 composer5 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((t_2) composer5).z()) {
                    k1_2.a(y6_2.c(R.drawable.ic_navigation_back, composer5, 0), "Navigation Icon", null, 0L, composer5, 48, 12);
                } else {
                    t_2 composerImpl5 = (t_2) composer5;
                    composerImpl5.P();
                }
                return Unit.a;
        }
    }
}

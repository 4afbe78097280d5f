/*
 * Emits the brand logo image as a composable body, shared as one stateless instance.
 */
package app.home;

import app.util.y6_2;

import app.core2.S3_2;

import kotlin.jvm.functions.Function2;

public final class BrandLogoComposable implements Function2 {
    public static final BrandLogoComposable instance = new BrandLogoComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        B0.m_2 composer = (B0.m_2) obj;
        // When the low two bits of the flags equal 2 (for example flags 6) and z() is true, only
        // P() runs and no logo is emitted; flags 0 always emit it.
        if ((((Number) obj2).intValue() & 3) == 2 && ((B0.t_2) composer).z()) {
            ((B0.t_2) composer).P();
        } else {
            S3_2.a(y6_2.c(2131231684, composer, 0), "Acme Logo", null, null, null, 0.0f, null, composer, 48, 124);
        }
        return kotlin.Unit.a;
    }
}

package app.pelvevo;

import app.util.A6_2;
import app.util.y6_2;

import app.core2.S3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.K3_2;

/**
 * One Function2 class serves five pieces of content, chosen by index. The constants below are the
 * shared instances.
 */
public final class PelveVoContentLambda implements Function2 {

    public static final PelveVoContentLambda FIRST_LABEL = new PelveVoContentLambda(0);
    public static final PelveVoContentLambda SECOND_LABEL = new PelveVoContentLambda(1);
    public static final PelveVoContentLambda FIRST_IMAGE = new PelveVoContentLambda(2);
    public static final PelveVoContentLambda SECOND_IMAGE = new PelveVoContentLambda(3);
    public static final PelveVoContentLambda PLACEMENT_GUIDE = new PelveVoContentLambda(4);
    public final int index;

    public PelveVoContentLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case expects obj to be a B0.m_2 and obj2 a Number; other types throw
        // ClassCastException.
        switch (this.index) {
            case 0: {
                B0.m_2 composer = (B0.m_2) obj;
                int intValue = ((Number) obj2).intValue();
                B0.t_2 composerImpl;
                // Only the low two bits of the flags are tested. When they equal 2 and z() returns
                // true, P() runs instead of the content.
                if ((intValue & 3) == 2 && (composerImpl = (B0.t_2) composer).z()) {
                    composerImpl.P();
                } else {
                    K3_2.b(A6_2.c(composer, 2131953272), null, 0L, 0L, null, null, null, 0L, null, new G1.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                B0.m_2 composer2 = (B0.m_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                B0.t_2 composerImpl2;
                if ((intValue2 & 3) == 2 && (composerImpl2 = (B0.t_2) composer2).z()) {
                    composerImpl2.P();
                } else {
                    K3_2.b(A6_2.c(composer2, 2131953274), null, 0L, 0L, null, null, null, 0L, null, new G1.i_2(3), 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                B0.m_2 composer3 = (B0.m_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                B0.t_2 composerImpl3;
                if ((intValue3 & 3) == 2 && (composerImpl3 = (B0.t_2) composer3).z()) {
                    composerImpl3.P();
                } else {
                    S3_2.a(y6_2.c(2131231286, composer3, 0), "Luckybo image", null, null, null, 0.0f, null, composer3, 48, 124);
                }
                return Unit.INSTANCE;
            }
            // Same as case 2, so FIRST_IMAGE and SECOND_IMAGE render the same drawable.
            case 3: {
                B0.m_2 composer4 = (B0.m_2) obj;
                int intValue4 = ((Number) obj2).intValue();
                B0.t_2 composerImpl4;
                if ((intValue4 & 3) == 2 && (composerImpl4 = (B0.t_2) composer4).z()) {
                    composerImpl4.P();
                } else {
                    S3_2.a(y6_2.c(2131231286, composer4, 0), "Luckybo image", null, null, null, 0.0f, null, composer4, 48, 124);
                }
                return Unit.INSTANCE;
            }
            // Any index other than 0 to 3 renders the placement guide.
            default: {
                B0.m_2 composer5 = (B0.m_2) obj;
                B0.t_2 composerImpl5;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl5 = (B0.t_2) composer5).z()) {
                    composerImpl5.P();
                } else {
                    N0.r_2 modifier = androidx.compose.foundation.layout.c_2.c(N0.o_2.a, 1.0f);
                    S3_2.a(y6_2.c(2131231248, composer5, 0), "Car Item placement Guide", modifier, null, k1.i_2.c, 0.0f, null, composer5, 25008, 104);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

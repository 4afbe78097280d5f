package app.landalio.filter;

import com.lanvoza.R;

import app.util.y6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.k1_2;

/**
 * A Function2 taking a composer and an int, where id chooses the body. Ids 1, 2 and every higher
 * id run identical code.
 */
public final class ScheduleLambda implements Function2 {
    public static final ScheduleLambda lambda0 = new ScheduleLambda(0);
    public static final ScheduleLambda lambda1 = new ScheduleLambda(1);
    public static final ScheduleLambda lambda2 = new ScheduleLambda(2);
    public static final ScheduleLambda lambda3 = new ScheduleLambda(3);
    public final int id;

    /**
     * Only the four singletons set id; any id above 2 lands in the default branch.
     */
    public ScheduleLambda(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Skips the group when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    B0.t_2 composerImpl = (B0.t_2) ((B0.m_2) obj);
                    if (composerImpl.z()) {
                        composerImpl.P();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // This uses the same skip test as case 0. When it fails, it draws the calendar
                // icon labelled "Instant", with 24 passed to the modifier.
                if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) ((B0.m_2) obj)).z()) {
                    N0.r_2 modifier = androidx.compose.foundation.layout.c_2.k(N0.o_2.a, 24);
                    k1_2.a(y6_2.c(R.drawable.xtour_landalio_calendar, (B0.m_2) obj, 0), "Instant", modifier, 0L, (B0.m_2) obj, 432, 8);
                } else {
                    ((B0.t_2) ((B0.m_2) obj)).P();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) ((B0.m_2) obj)).z()) {
                    N0.r_2 modifier = androidx.compose.foundation.layout.c_2.k(N0.o_2.a, 24);
                    k1_2.a(y6_2.c(R.drawable.xtour_landalio_calendar, (B0.m_2) obj, 0), "Instant", modifier, 0L, (B0.m_2) obj, 432, 8);
                } else {
                    ((B0.t_2) ((B0.m_2) obj)).P();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) ((B0.m_2) obj)).z()) {
                    N0.r_2 modifier = androidx.compose.foundation.layout.c_2.k(N0.o_2.a, 24);
                    k1_2.a(y6_2.c(R.drawable.xtour_landalio_calendar, (B0.m_2) obj, 0), "Instant", modifier, 0L, (B0.m_2) obj, 432, 8);
                } else {
                    ((B0.t_2) ((B0.m_2) obj)).P();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Four shared Compose content functions, picked by id. Id 0 builds nothing and may only call P()
 * on the composer. Ids 1, 2 and 3 have identical bodies: each passes a painter for the
 * xtour_landalio_calendar drawable, the description Instant and a modifier built from SizeKt.k
 * with 24 to IconKt.a. They call P() instead when the checks below allow it.
 */
package app.landalio.filter;

import com.lanvoza.R;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;

public final class ScheduleLambda implements Function2 {
    /**
     * Shared singletons; ComposableSingletons wraps all four, and keeps only lambda0.
     */
    public static final ScheduleLambda lambda0 = new ScheduleLambda(0);
    public static final ScheduleLambda lambda1 = new ScheduleLambda(1);
    public static final ScheduleLambda lambda2 = new ScheduleLambda(2);
    public static final ScheduleLambda lambda3 = new ScheduleLambda(3);
    /**
     * Selects the branch in invoke; any value above 2 behaves like 1 and 2.
     */
    public final int id;

    public ScheduleLambda(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Skips the group when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    // The call on obj is read only when the changed bits masked with 3 equal 2;
                    // for example, 6 & 3 = 2 reaches it, while 1 & 3 = 1 returns at once.
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj);
                    if (composerImpl.z()) {
                        composerImpl.P();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The icon is built unless the changed bits masked with 3 equal 2 and z() returns
                // true. With changed = 2 and z() true, P() runs; with changed = 0 or 1, or with
                // z() false, the icon is built.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).z()) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.k(androidx.compose.ui.Modifier.Companion.a, 24);
                    IconKt.a(PainterResources_androidKt.c(R.drawable.xtour_landalio_calendar, (androidx.compose.runtime.Composer) obj, 0), "Instant", modifier, 0L, (androidx.compose.runtime.Composer) obj, 432, 8);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).P();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).z()) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.k(androidx.compose.ui.Modifier.Companion.a, 24);
                    IconKt.a(PainterResources_androidKt.c(R.drawable.xtour_landalio_calendar, (androidx.compose.runtime.Composer) obj, 0), "Instant", modifier, 0L, (androidx.compose.runtime.Composer) obj, 432, 8);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).P();
                }
                return Unit.INSTANCE;
            // Any id above 2 lands here, and the body matches cases 1 and 2.
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).z()) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.k(androidx.compose.ui.Modifier.Companion.a, 24);
                    IconKt.a(PainterResources_androidKt.c(R.drawable.xtour_landalio_calendar, (androidx.compose.runtime.Composer) obj, 0), "Instant", modifier, 0L, (androidx.compose.runtime.Composer) obj, 432, 8);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) obj)).P();
                }
                return Unit.INSTANCE;
        }
    }
}

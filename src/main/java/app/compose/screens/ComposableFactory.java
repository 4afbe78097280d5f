/*
 * Serves three composable bodies through one four-argument i method, picked by the caseIndex given
 * at construction, each reading its data from capturedState. Case 0 builds the invite info screen
 * from two bundle integers and a remembered navigate callback, case 1 draws one coupon row, and
 * any other index draws a vehicle card for a page. capturedState must match the case (a navigation
 * controller, an a3.b_2 holder or a List of VehicleType), or the cast throws ClassCastException.
 */
package app.compose.screens;

import B0.t_2;

import V2.G_2;

import android.os.BaseBundle;

import app.home.NavigateCallback;
import app.pelvevo.LandalioScreensKt;
import app.util.CouponItems;
import app.util.SimpleScreens;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.VehicleType;

import java.util.List;

import k0.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableFactory implements pe.m_2 {

    public final Object capturedState;
    public final int caseIndex;

    public ComposableFactory(Object obj, int i) {
        this.caseIndex = i;
        this.capturedState = obj;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (caseIndex) {
            case 0:
                Z.h_2 AnimatedNavHost = (Z.h_2) obj;
                V2.m_2 it = (V2.m_2) obj2;
                B0.m_2 composer = (B0.m_2) obj3;
                ((Number) obj4).intValue();
                BaseBundle contentArguments = it.a();
                // it.a() is fetched and null-checked again for each key, so a missing bundle fails
                // with the first key's message; a bundle that lacks the key still passes, and
                // getInt then yields 0.
                if (contentArguments == null) {
                    throw new IllegalStateException("Argument discountContent is required");
                }
                int discountContent = contentArguments.getInt("discountContent");
                BaseBundle quantityArguments = it.a();
                if (quantityArguments == null) {
                    throw new IllegalStateException("Argument discountQuantity is required");
                }
                int discountQuantity = quantityArguments.getInt("discountQuantity");
                t_2 composerImpl = (t_2) composer;
                composerImpl.V(-1829874495);
                G_2 navController = (G_2) this.capturedState;
                boolean changed = composerImpl.i(navController);
                Object remembered = composerImpl.K();
                // The callback is rebuilt only when i(navController) reports a change or K()
                // returns the B0.l_2.a marker; otherwise the object stored earlier through f0 is
                // reused.
                if (changed || remembered == B0.l_2.a) {
                    remembered = new NavigateCallback(navController, 6);
                    composerImpl.f0(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl.r(false);
                SimpleScreens.InviteInfoScreen(discountContent, discountQuantity, 0, composerImpl, function0);
                return Unit.a;
            case 1:
                h0.c_2 item = (h0.c_2) obj;
                int itemIndex = ((Number) obj2).intValue();
                B0.m_2 composer2 = (B0.m_2) obj3;
                int changedFlags = ((Number) obj4).intValue();
                // Worked example: flags 0 with e(itemIndex) true become 32, and 32 & 0x91 is 0, so
                // the row is drawn; flags 0x90 already carry a 0x30 bit, stay 144, and then only
                // z() decides between drawing and calling P().
                if ((((changedFlags & 0x30) == 0 ? changedFlags | (((t_2) composer2).e(itemIndex) ? 32 : 16) : changedFlags) & 0x91) != 144
                        || !((t_2) composer2).z()) {
                    ((a3.b_2) this.capturedState).c.b(itemIndex);
                    CouponItemUiModel couponItemUiModel = (CouponItemUiModel) ((Z2.G_2) ((a3.b_2) this.capturedState).d.getValue()).get(itemIndex);
                    // A null entry at this index draws nothing for the row.
                    if (couponItemUiModel != null) {
                        CouponItems.CouponItem(null, couponItemUiModel, false, false, null, composer2, 3456, 17);
                    }
                } else {
                    t_2 composerImpl2 = (t_2) composer2;
                    composerImpl2.P();
                }
                return Unit.a;
            default:
                y_2 scope = (y_2) obj;
                int page = ((Number) obj2).intValue();
                B0.m_2 composer3 = (B0.m_2) obj3;
                ((Number) obj4).intValue();
                // page indexes the captured list directly, so it must lie within its size or get
                // throws IndexOutOfBoundsException.
                LandalioScreensKt.VehicleCard(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.c(N0.o_2.a, 1.0f), 20, 0.0f, 2), (VehicleType) ((List) this.capturedState).get(page), composer3, 6);
                return Unit.a;
        }
    }
}

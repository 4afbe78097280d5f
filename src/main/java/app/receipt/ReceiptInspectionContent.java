/*
 * Renders the receipt photo-inspection screen as a Compose content lambda. Unless Compose lets it
 * skip, it remembers two callbacks and hands both to PhotoUploadComposables.content:
 * NavigateCallback mode 1 built from the NavController, and an InspectionNavigationAction in mode
 * 0 that opens the confirm route.
 */
package app.receipt;

import com.lanvoza.receipt.LandalioReceiptActivity;

import androidx.compose.runtime.Composer;
import app.compose.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import app.home.NavigateCallback;
import androidx.navigation.NavController;
import app.photo.PhotoUploadComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReceiptInspectionContent implements Function2 {
    public final LandalioReceiptActivity activity;
    public final String rentId;
    public final String vehicleId;
    public final NavController navController;

    public ReceiptInspectionContent(NavController navController, LandalioReceiptActivity landalioReceiptActivity, String str, String str2) {
        this.navController = navController;
        this.activity = landalioReceiptActivity;
        this.rentId = str;
        this.vehicleId = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composerImpl;
        // When the low two bits equal 2 (no forced recomposition) and the composer allows
        // skipping, the whole group is skipped and the earlier output is kept.
        if ((intValue & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // The fixed group keys identify each remembered slot, and each startReplaceGroup must
            // be paired with end(false).
            composerImpl2.startReplaceGroup(1957638079);
            NavController navController = this.navController;
            boolean i4 = composerImpl2.changedInstance(navController);
            Object K10 = composerImpl2.rememberedValue();
            // The callback is rebuilt only on first composition (empty slot) or when the
            // NavController instance changes. Otherwise the same object is reused across
            // recompositions.
            if (i4 || K10 == ComposerEmpty.EMPTY) {
                K10 = new NavigateCallback(navController, 1);
                composerImpl2.updateRememberedValue(K10);
            }
            Function0 function0 = (Function0) K10;
            composerImpl2.end(false);
            composerImpl2.startReplaceGroup(1957640821);
            // A bitwise OR is used so that every changed() call runs, since each one consumes a
            // composer slot. Short-circuiting would misalign the slots on later recompositions.
            boolean i6 = composerImpl2.changedInstance(navController) | composerImpl2.changed(this.activity) | composerImpl2.changed(this.rentId) | composerImpl2.changed(this.vehicleId);
            LandalioReceiptActivity landalioReceiptActivity = this.activity;
            String str = this.rentId;
            String str2 = this.vehicleId;
            Object K11 = composerImpl2.rememberedValue();
            if (i6 || K11 == ComposerEmpty.EMPTY) {
                K11 = new InspectionNavigationAction(navController, landalioReceiptActivity, str, str2, 0);
                composerImpl2.updateRememberedValue(K11);
            }
            Function0 function02 = (Function0) K11;
            composerImpl2.end(false);
            // Null is passed as the first argument, and the flags are 0.
            PhotoUploadComposables.content(null, function0, function02, composerImpl2, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Passes a painter built from the resource id held in mode, the text "Open Trunk" and Color.g to
 * IconKt.a, all with the given Composer. When the low two bits of the changed argument equal 2 and
 * z() returns true, it calls P() instead. It returns Unit in both cases.
 */
package app.parking;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenTrunkDialogContent implements Function2 {
    /**
     * Used only as the resource id argument to PainterResources_androidKt.c; it is the same value
     * on every invocation.
     */
    public final int mode;

    public OpenTrunkDialogContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((intValue & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            androidx.compose.material3.IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.c(this.mode, composer, 0), "Open Trunk", null, androidx.compose.ui.graphics.Color.g, composer, 3120, 4);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}

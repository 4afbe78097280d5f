/*
 * Compose content lambda that draws a ScaledIcon in ColorPalette.neutralLight at the size given to
 * the constructor.
 */
package app.parkinglot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme.ColorPalette;
import app.util.ScaledIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaledContentLambda implements Function2 {
    public final float size;

    public ScaledContentLambda(float f) {
        this.size = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no argument changed; when the composer is also skipping,
        // the group is skipped and the icon is not drawn again.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ScaledIconKt.ScaledIcon(ColorPalette.neutralLight, 4, this.size, composer, 54);
        return Unit.INSTANCE;
    }
}

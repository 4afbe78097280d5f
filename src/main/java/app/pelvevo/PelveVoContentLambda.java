/*
 * Five shared composable bodies for the key page, each an instance picked by index;
 * CarKeyLabelLambdas, CarKeyImageLambdas and PlacementGuideLambda wrap them. Indexes 0 and 1 show
 * text from two different string resources, and 2 and 3 draw one and the same image. Any other
 * index draws the placement guide image with a modifier and a content scale. Every branch first
 * checks the change flags and, when they allow, calls P() instead of emitting anything.
 */
package app.pelvevo;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.foundation.ImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TextKt;

public final class PelveVoContentLambda implements Function2 {

    /**
     * Indexes 0 to 4 map one to one to these five constants; any value above 3 falls to the
     * default branch.
     */
    public static final PelveVoContentLambda FIRST_LABEL = new PelveVoContentLambda(0);
    public static final PelveVoContentLambda SECOND_LABEL = new PelveVoContentLambda(1);
    public static final PelveVoContentLambda FIRST_IMAGE = new PelveVoContentLambda(2);
    public static final PelveVoContentLambda SECOND_IMAGE = new PelveVoContentLambda(3);
    public static final PelveVoContentLambda PLACEMENT_GUIDE = new PelveVoContentLambda(4);
    /**
     * Selects the branch in invoke; it is fixed at construction.
     */
    public final int index;

    public PelveVoContentLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl;
                // When the low two bits of the change flags are 2 and z() returns true, only P()
                // runs; otherwise the text is emitted.
                if ((intValue & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).z()) {
                    composerImpl.P();
                } else {
                    // Text comes from string resource 2131953272 through
                    // StringResources_androidKt.c; case 1 differs only in its resource.
                    TextKt.b(StringResources_androidKt.c(composer, 2131953272), null, 0L, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl2;
                if ((intValue2 & 3) == 2 && (composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2).z()) {
                    composerImpl2.P();
                } else {
                    TextKt.b(StringResources_androidKt.c(composer2, 2131953274), null, 0L, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl3;
                if ((intValue3 & 3) == 2 && (composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer3).z()) {
                    composerImpl3.P();
                } else {
                    // Cases 2 and 3 pass the same drawable and the same content description, so
                    // FIRST_IMAGE and SECOND_IMAGE render alike.
                    ImageKt.a(PainterResources_androidKt.c(2131231286, composer3, 0), "Luckybo image", null, null, null, 0.0f, null, composer3, 48, 124);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl4;
                if ((intValue4 & 3) == 2 && (composerImpl4 = (androidx.compose.runtime.ComposerImpl) composer4).z()) {
                    composerImpl4.P();
                } else {
                    ImageKt.a(PainterResources_androidKt.c(2131231286, composer4, 0), "Luckybo image", null, null, null, 0.0f, null, composer4, 48, 124);
                }
                return Unit.INSTANCE;
            }
            // Reached by PLACEMENT_GUIDE and by any index not matched above.
            default: {
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.ComposerImpl composerImpl5;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl5 = (androidx.compose.runtime.ComposerImpl) composer5).z()) {
                    composerImpl5.P();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.c(androidx.compose.ui.Modifier.Companion.a, 1.0f);
                    // Uses a different drawable and its own content description, unlike the image
                    // cases.
                    ImageKt.a(PainterResources_androidKt.c(2131231248, composer5, 0), "Car Item placement Guide", modifier, null, androidx.compose.ui.layout.ContentScale.Companion.c, 0.0f, null, composer5, 25008, 104);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

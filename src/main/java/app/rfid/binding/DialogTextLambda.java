/*
 * Supplies the text content for three dialog slots as composable lambdas, one shared instance per
 * kind. invoke reads a string resource for its kind and passes it to TextKt.b with kind-specific
 * styling. Kind 0 uses an 18 sp size and a FontWeight value, while kinds 1 and 2 pass a TextAlign
 * built from 3 and differ only in the resource. RfidComposables wraps each shared instance for use
 * in composition.
 */
package app.rfid.binding;

import androidx.compose.runtime.ComposerImpl;

import app.util.DeviceIdProvider;
import app.util.ButtonRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TextKt;

public final class DialogTextLambda implements Function2 {
    public static final DialogTextLambda firstText = new DialogTextLambda(0);
    public static final DialogTextLambda secondText = new DialogTextLambda(1);
    public static final DialogTextLambda thirdText = new DialogTextLambda(2);
    /**
     * Selects the branch in invoke; values other than 0 and 1 fall to the default branch, which
     * the thirdText instance reaches.
     */
    public final int kind;

    public DialogTextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // p2 carries the change flags; only their low two bits are tested below.
        int flags = ((Number) p2).intValue();

        switch (kind) {
            case 0: {
                // When those bits equal 2 and z() on the composer returns true, P() is called and
                // no text is emitted; every other case renders the text.
                if ((flags & 0x3) == 2 && ((ComposerImpl) composer).z()) {
                    ((ComposerImpl) composer).P();
                } else {
                    String text = DeviceIdProvider.getString(composer, 2131951766);
                    TextKt.b(text, null, 0L, ButtonRenderer.toSp(18), null, androidx.compose.ui.text.font.FontWeight.b,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131030);
                }
                return Unit.INSTANCE;
            }
            // Differs from kind 0 in both size and alignment: no font size or weight is passed,
            // only the TextAlign.
            case 1: {
                if ((flags & 0x3) == 2 && ((ComposerImpl) composer).z()) {
                    ((ComposerImpl) composer).P();
                } else {
                    String text = DeviceIdProvider.getString(composer, 2131951764);
                    androidx.compose.ui.text.style.TextAlign textAlign = new androidx.compose.ui.text.style.TextAlign(3);
                    TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, textAlign,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 2 and any other value; the output differs from kind 1 only in the
            // resource read.
            default: {
                if ((flags & 0x3) == 2 && ((ComposerImpl) composer).z()) {
                    ((ComposerImpl) composer).P();
                } else {
                    String text = DeviceIdProvider.getString(composer, 2131951759);
                    androidx.compose.ui.text.style.TextAlign textAlign = new androidx.compose.ui.text.style.TextAlign(3);
                    TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, textAlign,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

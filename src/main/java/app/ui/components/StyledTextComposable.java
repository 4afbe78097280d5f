/*
 * Shows one text through SnackbarHost.show, using a stored color, background color and font
 * weight, when invoked as three-argument composable content.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.ComposerImpl;

import font.FontWeight;

import material.SnackbarHost;

import kotlin.Unit;

import function.ComposableContent;

public final class StyledTextComposable implements ComposableContent {
    public final long backgroundColor;
    public final long color;
    public final FontWeight textStyle;
    public final String text;

    public StyledTextComposable(String str, long j, long j2, FontWeight fontWeight) {
        this.text = str;
        this.color = j;
        this.backgroundColor = j2;
        this.textStyle = fontWeight;
    }

    @Override // function.ComposableContent
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        ComposerImpl composerImpl;
        // The first argument is ignored and the third carries flags. The call is skipped when bits
        // 0x11 read exactly 16 (flags 16, but not 17) and the composer reports skipping. The
        // composer is cast to ComposerImpl only in that case.
        if ((((Number) obj3).intValue() & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SnackbarHost.show(this.text, null, this.color, this.backgroundColor, null, this.textStyle, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
        }
        return Unit.INSTANCE;
    }
}

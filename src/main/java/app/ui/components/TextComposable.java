/*
 * Follows the same skip-or-show pattern as StyledTextComposable but stores only the text and one
 * color.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.ComposerImpl;

import font.FontWeight;

import material.SnackbarHost;

import kotlin.Unit;

import function.ComposableContent;

public final class TextComposable implements ComposableContent {
    public final String text;
    public final long color;

    public TextComposable(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override // function.ComposableContent
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        ComposerImpl composerImpl;
        if ((((Number) obj3).intValue() & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // this.color goes in the fourth position, the slot StyledTextComposable fills with its
            // background color. The third position gets 0L, and the weight is fixed at
            // FontWeight.Normal.
            SnackbarHost.show(this.text, null, 0L, this.color, null, FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131030);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws one Compose icon per call, chosen by kind, with its height read from a shared State each
 * time the lambda runs. invoke gets the Composer and the change flags. It skips the whole body
 * when Compose reports nothing to redo. Otherwise it builds a height modifier and passes painter,
 * description, modifier and tint to IconKt.a. Kinds 0 to 2 tint with ColorPalette.arrowIconColor,
 * while kind 3 and the default branch use Color.g, and the default branch also loads another
 * drawable and applies PaddingKt.k before the height.
 */
package app.pelvevo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.theme.ColorPalette;
import app.util.DrawableResources;
import app.util.SizeModifiers;

import androidx.compose.runtime.State;

import androidx.compose.material3.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowIconComposable implements Function2 {
    /**
     * Selects the branch in invoke. Kinds 0, 1 and 2 render identically, kind 3 differs only in
     * description and tint, and any value other than 0 to 3 reaches the default branch.
     */
    public final int kind;
    /**
     * Must hold a Number, which every branch reads as a float height. The value is read inside
     * composition, so a change to it makes the icon be drawn again.
     */
    public final State $expandBarHeight$delegate;

    public ArrowIconComposable(State stateRef, int n) {
        this.kind = n;
        this.$expandBarHeight$delegate = stateRef;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                // Skip rule: the low two bits of the flags equal 2 and the composer is skipping.
                // For example, flags 6 give 6 & 3 = 2, so the body is skipped when skipping, while
                // flags 7 give 3 and the icon is always drawn. The cast to ComposerImpl happens
                // only when the first test passes.
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The raw float from the state becomes the height, so a state holding 24 gives
                    // a height of 24.
                    Modifier modifier = SizeModifiers.height(Modifier.Companion, ((Number) this.$expandBarHeight$delegate.getValue()).floatValue());
                    IconKt.a(DrawableResources.painterResource(2131231370, composer, 0), "Arrow Down Icon", modifier, ColorPalette.arrowIconColor, composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier modifier = SizeModifiers.height(Modifier.Companion, ((Number) this.$expandBarHeight$delegate.getValue()).floatValue());
                    IconKt.a(DrawableResources.painterResource(2131231370, composer, 0), "Arrow Down Icon", modifier, ColorPalette.arrowIconColor, composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier modifier = SizeModifiers.height(Modifier.Companion, ((Number) this.$expandBarHeight$delegate.getValue()).floatValue());
                    IconKt.a(DrawableResources.painterResource(2131231370, composer, 0), "Arrow Down Icon", modifier, ColorPalette.arrowIconColor, composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.painter.Painter painter = DrawableResources.painterResource(2131231370, composer, 0);
                    // Unlike kinds 0 to 2, this kind uses Color.g as the tint instead of the
                    // palette arrow colour, and a different content description.
                    long tint = androidx.compose.ui.graphics.Color.g;
                    IconKt.a(painter, "Drop-Down Arrow Icon", SizeModifiers.height(Modifier.Companion, ((Number) this.$expandBarHeight$delegate.getValue()).floatValue()), tint,
                            composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ComposerImpl composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The height is chained onto the result of PaddingKt.k(Modifier.Companion, 4)
                    // rather than onto Modifier.Companion directly.
                    Modifier modifier = SizeModifiers.height(androidx.compose.foundation.layout.PaddingKt.k(Modifier.Companion, 4),
                            ((Number) this.$expandBarHeight$delegate.getValue()).floatValue());
                    // Uses a second drawable resource and the description "Toggle button"; the
                    // trailing arguments 3120 and 0 match the other branches.
                    IconKt.a(DrawableResources.painterResource(2131231663, composer, 0), "Toggle button", modifier, androidx.compose.ui.graphics.Color.g, composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Draws the content of three small buttons, choosing by kind: kind 0 draws nothing, kind 1 a shop
 * icon and any other kind a filter icon. The shared instances hold no state besides kind, and
 * every branch returns Unit.
 */
package app.callbacks4;

import com.lanvoza.R;

import app.compose.Composer;
import app.compose.ComposerImpl;

import graphics.ColorHolder;

import ktx.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.ColorPalette;

import ui.IconComposable;

public final class ButtonContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 falls to the filter icon.
     */
    public final int kind;

    public ButtonContentLambda(int kind) {
        this.kind = kind;
    }

    public static final ButtonContentLambda noOpContent = new ButtonContentLambda(0);
    public static final ButtonContentLambda chatBotButtonContent = new ButtonContentLambda(1);
    public static final ButtonContentLambda filterButtonContent = new ButtonContentLambda(2);

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Nothing is emitted either way; this branch only lets the composer skip the group
                // when the low bits are 2 and skipping is on.
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                // The icon is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports skipping; for example a mask of 6 has low bits 2 and can
                // skip, while 3 always draws.
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    IconComposable.Icon(DrawableResources.painterResource(R.drawable.ic_shop, composer, 0), "ChatBot Button", null, ColorHolder.defaultTint, composer, 3120, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same skip rule as the shop icon, drawn with the neutralMid palette color
                    // instead of the default tint.
                    IconComposable.Icon(DrawableResources.painterResource(R.drawable.ic_filter, composer, 0), "Filter Button", null, ColorPalette.neutralMid, composer, 3120, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * A composable body used inside AppTheme.Theme in two steps. Variant 1 provides a grayDark
 * ContentColors.local and a chip content color taken from the current ChipTheme, then composes
 * variant 0, which calls the wrapped content. Both steps skip when the composer reports skipping
 * and the changed bits show nothing changed.
 */
package app.theme;

import J0.ComposableLambda;
import J0.ComposableLambdaFactory;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.compose.ProvidedValue;
import app.compose.Updater;

import app.di.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.ChipColorSelector;
import x0.ChipColorValue;
import x0.ChipDefaults;
import x0.ChipTheme;
import x0.ContentColors;

public final class ThemedContent implements Function2 {

    // 0 renders the content directly, any other value wraps it in the theme's locals first.
    public final int variant;
    public final ComposableLambda $content;

    public ThemedContent(ComposableLambda content, int variant) {
        this.variant = variant;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0:
                // changed & 3 equal to 2 means no forced recomposition and no argument change, so
                // changed=2 with a skipping composer reuses the earlier output; content is then
                // invoked with changed 0 and decides for itself.
                if ((((Number) changed).intValue() & 3) == 2
                        && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    this.$content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) == 2
                        && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The chip color is read from localChipColors during composition, so it
                    // follows whichever ChipTheme is current for this composer.
                    Updater.provides(
                            new ProvidedValue[]{
                                    Utils.wrapLongDefault(ColorPalette.grayDark, ContentColors.local),
                                    ChipDefaults.contentColorKey.provides(new ChipColorValue(2, ((ChipTheme) ((ComposerImpl) composer).consume(ChipColorSelector.localChipColors)).contentColor)),
                            },
                            ComposableLambdaFactory.composableLambda(541456479, composer, new ThemedContent(this.$content, 0)),
                            composer,
                            56
                    );
                }
                return Unit.INSTANCE;
        }
    }
}

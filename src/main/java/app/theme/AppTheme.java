/*
 * Builds the app's two color schemes once at class load and exposes a composable Theme that
 * provides the light or the dark one. Theme follows the Compose calling convention: changed
 * carries per-argument change bits, defaults marks omitted arguments, and the restart scope stores
 * a lambda that reruns Theme with the same inputs. The content is wrapped in ThemedContent variant
 * 1, which adds content-color locals before drawing it.
 */
package app.theme;

import A0.ThemeTokens;

import J0.ComposableLambda;
import J0.ComposableLambdaFactory;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.compose.RecomposeScope;

import app.rfid.binding.MixedArgLambda;

import U0.ColorHolder;

import x0.ChipColorSelector;
import x0.ChipTheme;
import x0.ThemeProvider;

public abstract class AppTheme {
    public static final ChipTheme lightColors;

    public static final ChipTheme darkColors;

    static {
        long green = ColorPalette.green;
        long emerald = ColorPalette.emerald;
        long white = ColorHolder.white;
        lightColors = ChipColorSelector.create(green, emerald, white, ColorPalette.grayDark, white, ColorPalette.grayDark, white, white, white, 1073618910, 13);

        // The dark scheme mostly takes ThemeTokens values, but puts green in the first and
        // twentieth slots and black in the fourteenth and sixteenth.
        darkColors = new ChipTheme(green, ThemeTokens.onPrimary, ThemeTokens.primaryContainer, ThemeTokens.onPrimaryContainer, ThemeTokens.inversePrimary, ThemeTokens.secondary, ThemeTokens.onSecondary, ThemeTokens.secondaryContainer, ThemeTokens.onSecondaryContainer, ThemeTokens.tertiary, ThemeTokens.onTertiary, ThemeTokens.tertiaryContainer, ThemeTokens.onTertiaryContainer, ColorHolder.black, ThemeTokens.onBackground, ColorHolder.black, ThemeTokens.onSurface, ThemeTokens.surfaceVariant, ThemeTokens.onSurfaceVariant, green, ThemeTokens.inverseSurface, ThemeTokens.inverseOnSurface, ThemeTokens.error, ThemeTokens.onError, ThemeTokens.errorContainer, ThemeTokens.onErrorContainer, ThemeTokens.outline, ThemeTokens.outlineVariant, ThemeTokens.scrim, ThemeTokens.surfaceBright, ThemeTokens.surfaceContainer, ThemeTokens.surfaceContainerHigh, ThemeTokens.surfaceContainerHighest, ThemeTokens.surfaceContainerLow, ThemeTokens.surfaceContainerLowest, ThemeTokens.surfaceDim);
    }

    public static final void Theme(boolean darkTheme, ComposableLambda content, Composer composer, int changed, int defaults) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1460339019);
        int defaultMask = defaults & 1;
        int dirty;
        // Bit 0 of defaults means darkTheme was omitted, so its change bits are forced to 6 and
        // the value is set to false further down.
        if (defaultMask != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | ($composer.changed(darkTheme) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= $composer.changedInstance(content) ? 32 : 16;
        }
        // Skipping needs content unchanged (16), darkTheme not changed (bit 4 clear) and bit 0
        // clear: 2 plus 16 gives 18 and skips, while a changed darkTheme gives 4|16=20, 20&19=16,
        // and recomposes.
        if ((dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (defaultMask != 0) {
                darkTheme = false;
            }
            ThemeProvider.provideTheme(!darkTheme ? lightColors : darkColors, null, null, ComposableLambdaFactory.composableLambda(814716191, $composer, new ThemedContent(content, 1)), $composer, 3072);
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A defaulted darkTheme has already been replaced by false here, so a restart passes
            // false along with the original defaults.
            endRestartGroup.block = new MixedArgLambda(darkTheme, content, changed, defaults, 1);
        }
    }
}

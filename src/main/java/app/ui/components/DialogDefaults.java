/*
 * Holds shared padding values and a composable that lays out a dialog. DialogContent computes
 * per-parameter change flags and skips the whole group when the Composer allows it. Otherwise it
 * fills null arguments with theme defaults and passes a ScaffoldLambda-built body to
 * Dialogs.basicDialog. When closing the group returns a scope, it stores a PromoFormLambda built
 * from the same values as that scope's block.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.compose.RecomposeScope;
import app.pelvevo.PlacementGuideLambda;
import graphics.LayoutMeasurer;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;
import layout.PaddingSpec;
import material.DialogMetrics;
import material.Dialogs;
import material.ThemeShapes;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import tokens.ShapeKeys;
import window.DialogConfig;

import kotlin.jvm.functions.Function0;

public abstract class DialogDefaults {
    public static final PaddingSpec smallPadding = androidx.compose.foundation.layout.a_2.c(0f, 0f, 0f, 16, 7);
    public static final PaddingSpec mediumPadding = androidx.compose.foundation.layout.a_2.c(0f, 0f, 0f, 16, 7);
    public static final PaddingSpec contentPadding = new PaddingSpec(12, 10, 12, 10);

    public static final void DialogContent(final Function0 confirmButton, final Function0 dismissButton, final ComposableLambda listContent, final Modifier modifier, final String title, final String modifierShape, final String subtitle, final LayoutMeasurer containerColor, final DialogConfig properties, Composer composer, final int changed) {
        Modifier resolvedModifier;
        String resolvedTitle;
        String resolvedSubtitle;
        LayoutMeasurer shape;
        DialogConfig tonalElevation;
        final ComposableLambda placementLambda = PlacementGuideLambda.placementLambda;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1291186322);
        // Change flags per parameter, as the Compose compiler tracks them.
        int flags = (changed & 6) == 0 ? changed | (composerImpl.changedInstance(confirmButton) ? 4 : 2) : changed;
        // Each parameter owns a three-bit slot starting at bit 1. When the caller's slot is clear,
        // the comparison writes the upper bit for changed or the lower bit for unchanged, for
        // example 32 or 16 for dismissButton.
        if ((changed & 48) == 0) {
            flags |= composerImpl.changedInstance(dismissButton) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // The slot at bits 7 and 8 is compared against the shared placementLambda, not against
            // any argument.
            flags |= composerImpl.changedInstance(placementLambda) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composerImpl.changedInstance(listContent) ? 2048 : 1024;
        }
        // 221184 sets bits 13, 14, 16 and 17 without comparing the arguments for those slots.
        int flags2 = flags | 221184;
        if ((changed & 1572864) == 0) {
            flags2 |= composerImpl.changed(modifierShape) ? 1048576 : 524288;
        }
        // Bits 28 and 29 are always set. When bits 25 and 26 of changed are clear, 46137344 adds
        // bits 22, 23 and 25; otherwise 12582912 adds only bits 22 and 23.
        int flags3 = 805306368 | ((changed & 100663296) == 0 ? 46137344 | flags2 : 12582912 | flags2);
        // 306783379 selects bit 0 plus the lowest bit of every slot. The group is skipped only
        // when all those slot bits are set, bit 0 is clear and the Composer reports skipping.
        if ((flags3 & 306783379) == 306783378 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
            // On skip the raw arguments, nulls included, are reused for the restart lambda.
            resolvedModifier = modifier;
            shape = containerColor;
            tonalElevation = properties;
            resolvedTitle = title;
            resolvedSubtitle = subtitle;
        } else {
            composerImpl.startDefaults();
            int maskedFlags;
            // Defaults are filled when bit 0 of changed is clear or the Composer marks them
            // invalid; otherwise the passed values are kept.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                // Default parameter values.
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                float minWidth = DialogMetrics.minWidth;
                shape = containerColor != null ? containerColor : ThemeShapes.fromToken(ShapeKeys.dialog, composerImpl);
                // -234881025 clears bits 25 to 27 before the flags are forwarded.
                maskedFlags = flags3 & -234881025;
                tonalElevation = properties != null ? properties : new DialogConfig(7);
                resolvedModifier = modifier != null ? modifier : modifierCompanion;
                resolvedTitle = title;
                resolvedSubtitle = subtitle;
            } else {
                composerImpl.skipToGroupEnd();
                maskedFlags = flags3 & -234881025;
                resolvedModifier = modifier;
                resolvedTitle = title;
                resolvedSubtitle = subtitle;
                shape = containerColor;
                tonalElevation = properties;
            }
            composerImpl.endDefaults();
            // Forwarded flags keep bits 1 to 3, shift bits 13 to 15 down by 9 and shift bits 28 to
            // 30 down by 21; for example, the constant 805306368 becomes 384.
            Dialogs.basicDialog(confirmButton, resolvedModifier, tonalElevation, ComposableLambdaFactory.create(-1982029748, composerImpl, new ScaffoldLambda(resolvedModifier, shape, resolvedTitle, listContent, resolvedSubtitle, dismissButton, confirmButton, modifierShape)), composerImpl, (maskedFlags & 14) | 3072 | ((maskedFlags >> 9) & 112) | ((maskedFlags >> 21) & 896));
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives the original changed word, not the computed flags,
            // together with the resolved values.
            scope.block = new PromoFormLambda(confirmButton, dismissButton, listContent, resolvedModifier, resolvedTitle, modifierShape, resolvedSubtitle, shape, tonalElevation, changed);
        }
    }
}

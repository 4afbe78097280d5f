/*
 * Function object that DialogDefaults uses as the dialog body. It wraps a PaymentSectionContent in
 * Surfaces.surface, passing the stored Modifier as the first argument and the stored
 * LayoutMeasurer as the second. The remaining fields go straight into PaymentSectionContent.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.pelvevo.PlacementGuideLambda;
import graphics.LayoutMeasurer;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;
import material.Surfaces;
import modifiers.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final Modifier content;
    /**
     * Holds the LayoutMeasurer that DialogDefaults keeps in its shape variable.
     */
    public final LayoutMeasurer modifier;
    public final String title;
    public final ComposableLambda subtitleState;
    public final String subtitle;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String tag;

    public ScaffoldLambda(final Modifier content, final LayoutMeasurer modifier, final String title, final ComposableLambda subtitleState, final String subtitle, final Function0 onDismiss, final Function0 onConfirm, final String tag) {
        final ComposableLambda placementLambda = PlacementGuideLambda.placementLambda;
        this.content = content;
        this.modifier = modifier;
        this.title = title;
        this.subtitleState = subtitleState;
        this.subtitle = subtitle;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.tag = tag;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer)obj;
        // When the low two bits of the flag argument are 2 and the Composer reports skipping, the
        // group is skipped and no surface is built. For example, flag 6 has low bits 2 and can
        // skip, while 3 cannot.
        if ((((Number)obj2).intValue() & 0x3) == 0x2) {
            final ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        final ComposableLambda placementLambda = PlacementGuideLambda.placementLambda;
        final ComposableLambda subtitleState = this.subtitleState;
        final Function0 onConfirm = this.onConfirm;
        final String tag = this.tag;
        final Modifier content = this.content;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final Function0 onDismiss = this.onDismiss;
        // A new PaymentSectionContent is built on every non-skipped invoke and wrapped by
        // ComposableLambdaFactory.create with key 571097361 before it reaches the surface.
        Surfaces.surface(content, this.modifier, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.create(571097361, composer, new PaymentSectionContent(content, title, subtitleState, subtitle, onDismiss, onConfirm, tag)), composer, 12582912, 124);
        return Unit.INSTANCE;
    }
}

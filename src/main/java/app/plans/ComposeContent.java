/*
 * Supplies Compose content for the pass screen as a two-argument function that takes a Composer
 * and a changed-flags number. The kind fixed at construction picks the body. Kind 0 draws
 * VipScreen with the fragment's view model. Any other kind wraps a fresh kind-0 instance in
 * AppTheme.Theme, so the outer instance themes the inner one.
 */
package app.plans;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.compose.internal.ComposableLambdaFactory;
import app.theme.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ComposeContent implements Function2 {
    public final int kind;
    public final WemoPassFragment fragment;

    public ComposeContent(WemoPassFragment wemoPassFragment, int i) {
        this.kind = i;
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        ComposerImpl composerImpl;
        WemoPassFragment wemoPassFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer reports that it may
                // skip, the group is skipped with skipToGroupEnd instead of being drawn again.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    KProperty[] kPropertyArr = WemoPassFragment.PROPERTIES;
                    VipComposablesKt.VipScreen(wemoPassFragment.getViewModel(), composer, 0);
                    break;
                } else {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // Wraps a new kind-0 instance in a composable lambda under a fixed key and
                    // hands it to AppTheme.Theme as the content to draw.
                    AppTheme.Theme(false, ComposableLambdaFactory.create(-323237726, composer2, new ComposeContent(wemoPassFragment, 0)), composer2, 48, 1);
                    break;
                } else {
                    composerImpl = (ComposerImpl) composer2;
                    composerImpl.skipToGroupEnd();
                    break;
                }
        }
        unit = Unit.INSTANCE;
        return unit;
    }
}

/*
 * Composable content for the promotion fragment, chosen by which. Any value other than 0 wraps the
 * screen in AppTheme, passing a composable lambda that is a new instance with which 0. Mode 0
 * builds three fragment-bound callbacks (back, item click, redeem) and calls PromotionScreen with
 * them. Each callback is remembered in its own group and rebuilt only when the fragment instance
 * changes, so recomposition reuses the same objects. Both modes call P() instead of doing their
 * work when the flags and z() say so.
 */
package app.promotion;

import app.navigation.FragmentCallback;
import app.ui.theme.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PromotionFragmentContent implements Function2 {
    public final int which;
    public final PromotionFragment fragment;

    public PromotionFragmentContent(PromotionFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.which) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.ComposerImpl composerImpl;
                    // When the low two bits of the flags equal 2 (for example 6 & 3 == 2) and z()
                    // returns true, only P() runs and the screen is not built; flags 7 (7 & 3 ==
                    // 3) always build it.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).z()) {
                        composerImpl.P();
                    } else {
                        androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl) composer;
                        // Callbacks are remembered and rebuilt only when the fragment changes
                        impl.V(1988946104);
                        PromotionFragment fragment = this.fragment;
                        boolean changed = impl.g(fragment);
                        Object remembered = impl.K();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // A callback is rebuilt when g reports the fragment as changed, or when
                        // the slot still holds the empty marker, as on first composition; the new
                        // object is stored with f0.
                        if (changed || remembered == empty) {
                            remembered = new NavigationCallback(fragment, 0);
                            impl.f0(remembered);
                        }
                        Function0 onBack = (Function0) remembered;
                        // Each V(key) here is closed by r(false) before the next opens, which
                        // keeps the three remember blocks balanced and in a fixed order.
                        impl.r(false);
                        impl.V(1988951025);
                        boolean changed1 = impl.g(fragment);
                        Object remembered1 = impl.K();
                        if (changed1 || remembered1 == empty) {
                            // FragmentCallback with code 8 becomes the one-argument item-click
                            // handler, passed fourth to PromotionScreen.
                            remembered1 = new FragmentCallback(fragment, 8);
                            impl.f0(remembered1);
                        }
                        Function1 onItemClick = (Function1) remembered1;
                        impl.r(false);
                        impl.V(1988956092);
                        boolean changed2 = impl.g(fragment);
                        Object remembered2 = impl.K();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new NavigationCallback(fragment, 1);
                            impl.f0(remembered2);
                        }
                        Function0 onRedeemClick = (Function0) remembered2;
                        impl.r(false);
                        PromotionScreenKt.PromotionScreen(null, false, onBack, onItemClick, onRedeemClick, impl, 48);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.ComposerImpl composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).z()) {
                        composerImpl.P();
                    } else {
                        // The theme content is this class with which 0, so the inner call renders
                        // the screen; any other value there would wrap AppTheme in itself again
                        // without end.
                        AppThemeKt.AppTheme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(2096947712, composer, new PromotionFragmentContent(this.fragment, 0)), composer, 48, 1);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

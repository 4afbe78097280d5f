/*
 * Captures a MapPresenter, a SupportLauncher, a KeyPageInfoListener, two callbacks and the
 * caller's flags. When invoked with a Composer, it passes all of them to
 * ScooterScreens.ScooterMainContent. Index 0, index 1 and any other value run the same call with
 * the same arguments, so index has no effect on the output. The Integer argument is unboxed and
 * then ignored.
 */
package app.parking;

import app.map.MapPresenter;
import support.SupportLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeyPageSectionLambda implements Function2 {
    public final SupportLauncher config;
    public final int index;
    public final KeyPageInfoListener navigator;
    public final Function0 onBack;
    public final Function0 onSkip;
    public final MapPresenter viewModel;
    /**
     * Caller flags; every branch passes changedBits | 1 through a0.
     */
    public final int changedBits;

    /**
     * The argument order differs from the field order: index comes last but is stored first, so
     * callers must pass changedBits before index.
     */
    public KeyPageSectionLambda(MapPresenter viewModel, SupportLauncher config, KeyPageInfoListener navigator, Function0 onBack, Function0 onSkip, int changedBits, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.config = config;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onSkip = onSkip;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The OR only sets bit 0, so odd flags pass through unchanged: 5 | 1 is 5, and 4 |
                // 1 is also 5.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                MapPresenter mapPresenter = this.viewModel;
                SupportLauncher supportLauncher = this.config;
                KeyPageInfoListener keyPageInfoListener = this.navigator;
                Function0 onBack = this.onBack;
                Function0 onSkip = this.onSkip;
                // onBack is passed before onSkip, matching the constructor; swapping them in
                // either place would hand each callback to the other's parameter.
                ScooterScreens.ScooterMainContent(mapPresenter, supportLauncher, keyPageInfoListener, onBack, onSkip, composer, updateChangedFlags);
                break;
            // Same call and arguments as case 0.
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                MapPresenter mapPresenter2 = this.viewModel;
                SupportLauncher supportLauncher2 = this.config;
                KeyPageInfoListener keyPageInfoListener2 = this.navigator;
                Function0 onBack2 = this.onBack;
                Function0 onSkip2 = this.onSkip;
                ScooterScreens.ScooterMainContent(mapPresenter2, supportLauncher2, keyPageInfoListener2, onBack2, onSkip2, composer2, updateChangedFlags2);
                break;
            // Same call and arguments as case 0, for any other index.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                MapPresenter mapPresenter3 = this.viewModel;
                SupportLauncher supportLauncher3 = this.config;
                KeyPageInfoListener keyPageInfoListener3 = this.navigator;
                Function0 onBack3 = this.onBack;
                Function0 onSkip3 = this.onSkip;
                ScooterScreens.ScooterMainContent(mapPresenter3, supportLauncher3, keyPageInfoListener3, onBack3, onSkip3, composer3, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.home;

import app.di.FeatureComponent2;
import app.di.HiltFragment;
import app.settings.UserLanguageSettingsDetector;

/**
 * The Hilt base of the feed tab (HomeFragment): injects the HomeFragment fields once, the way
 * app.map.HiltBaseFragment does for the map.
 */
public abstract class Hilt_HomeFragment extends HiltFragment {
    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // The fragment component implements HomeFragmentInjector; the feed reads the support
        // launcher of its activity, the language detector and the analytics logger.
        FeatureComponent2 component = (FeatureComponent2) (HomeFragmentInjector) generatedComponent();
        HomeFragment fragment = (HomeFragment) this;
        fragment.supportLauncher = component.activityComponent.createActivityDelegate();
        fragment.userLanguageSettingsDetector = new UserLanguageSettingsDetector(componentContext);
        fragment.analyticsHelper = component.appComponent.createNetworkChain();
    }
}

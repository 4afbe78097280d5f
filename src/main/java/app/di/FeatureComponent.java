package app.di;

/**
 * The view-with-fragment component (its seven screen-injector interfaces of the release have no
 * callers here). It keeps the three components passed in so
 * injection can draw from each of them.
 */
public final class FeatureComponent implements
        dagger.hilt.android.components.ViewWithFragmentComponent,
        dagger.hilt.internal.GeneratedComponent {

    public final AppComponent2 appModule;
    public final ActivityComponent featureModule;
    public final FeatureComponent2 sessionModule;

    public FeatureComponent(AppComponent2 appModule, ActivityComponent
            featureModule, FeatureComponent2 sessionModule) {
        this.appModule = appModule;
        this.featureModule = featureModule;
        this.sessionModule = sessionModule;
    }
}

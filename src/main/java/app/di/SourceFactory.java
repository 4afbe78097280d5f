package app.di;

/**
 * Unscoped bindings of the fragment component (FeatureComponent2): each get() of the returned
 * provider builds a new instance through BindingProvider with the given id (the scoped ids 5, 6
 * and 11 are wrapped in SingleCheck by FeatureComponent2 itself).
 */
public final class SourceFactory {
    private SourceFactory() {
    }

    public static dagger.internal.Provider createSource(AppComponent2 appComponent, ActivityComponent activityComponent,
            FeatureComponent2 featureComponent, int id) {
        return new BindingProvider(appComponent, activityComponent, featureComponent, id);
    }
}

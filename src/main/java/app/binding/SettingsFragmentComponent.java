package app.binding;

/**
 * Marker the app's component (app.di.FeatureComponent2) implements so the Hilt fragment bases in
 * this package can cast their generated component to it before injecting.
 */
public interface SettingsFragmentComponent {
}

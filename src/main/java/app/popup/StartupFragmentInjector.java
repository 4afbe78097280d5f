package app.popup;

/**
 * Hilt injector marker of a fragment base: the fragment component (app.di.FeatureComponent2)
 * implements it, and the base casts generatedComponent() to it before injecting.
 */
public interface StartupFragmentInjector {
}

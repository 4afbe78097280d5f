package app.home2;

/**
 * Marker of the fragment component (FeatureComponent2) that injects this package's screens; the
 * generated fragment bases cast their component to it before injecting.
 */
public interface HomeTabFragmentInjector {
}

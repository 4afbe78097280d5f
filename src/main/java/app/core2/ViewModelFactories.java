/*
 * Static forwarders to Hilt's DefaultViewModelFactories. Each method passes its owner and delegate
 * factory through unchanged and returns the factory Hilt builds.
 */
package app.core2;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's default view-model factories under the name the fragment bases call them by. */
public final class ViewModelFactories {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }
}

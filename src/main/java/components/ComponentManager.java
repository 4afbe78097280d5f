package components;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's fragment component manager under the name the fragment bases use (it builds the fragment
 * component from the activity's; its static createContextWrapper helpers are inherited).
 */
public class ComponentManager extends FragmentComponentManager {
    public ComponentManager(Fragment fragment) {
        super(fragment);
    }
}

package components;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The component-aware context the fragment bases hand out: it wraps Hilt's fragment context wrapper
 * (FragmentComponentManager.createContextWrapper), so system services such as the layout inflater
 * come from Hilt's wrapper.
 */
public class ComponentContextWrapper extends ContextWrapper {
    public ComponentContextWrapper(Context base, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(base, fragment));
    }
}

/*
 * Wraps a relative-layout root and nothing else; getRoot returns it, so this binding only gives a
 * typed handle to that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public SimpleBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

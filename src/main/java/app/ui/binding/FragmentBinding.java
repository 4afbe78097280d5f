/*
 * Inflates the fragment_booking layout without a parent and wraps its relative-layout root. It
 * first checks that the content and drawer_content children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public FragmentBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static FragmentBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.fragment_booking, null, false);
        // i holds the ID currently being checked, so the exception names the first one missing;
        // content is checked before drawer_content.
        int i = R.id.content;
        if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.content)) != null) {
            i = R.id.drawer_content;
            if (ViewBindings.findChildViewById(inflate, R.id.drawer_content) != null) {
                // Both children are only checked for presence; only the root is kept.
                return new FragmentBinding((RelativeLayout) inflate);
            }
        }
        // Reached when either lookup returns null. For example, if content is absent, the message
        // ends with the resource name of content.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

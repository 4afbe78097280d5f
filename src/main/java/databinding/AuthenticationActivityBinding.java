/*
 * A binding for the sign-in activity. inflate loads authentication_activity and can add it to a
 * parent, then bind finds the fragment container that hosts the sign-in screens. The root must be
 * a FrameLayout, and getRoot returns it with that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/authentication_activity.xml. AuthenticationActivity: the nav host of the sign-in screens.
 */
public final class AuthenticationActivityBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FragmentContainerView fragmentContainer;

    private AuthenticationActivityBinding(FrameLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AuthenticationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthenticationActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added afterwards, so root is the layout's
        // own FrameLayout for bind to cast. Attaching during inflate would return the parent
        // instead. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.authentication_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthenticationActivityBinding bind(View root) {
        FragmentContainerView fragmentContainer = root.findViewById(R.id.fragment_container);
        // A layout without the fragment_container id fails here, at bind time.
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view in layout authentication_activity");
        }
        // If the root is not a FrameLayout, this throws ClassCastException.
        return new AuthenticationActivityBinding((FrameLayout) root, fragmentContainer);
    }
}

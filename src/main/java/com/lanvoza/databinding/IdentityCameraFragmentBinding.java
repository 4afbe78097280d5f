/*
 * Inflates or binds the camera screen, whose FrameLayout root holds a camera PreviewView, a
 * FragmentContainerView and a toolbar. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form inflates detached, optionally adds the root to parent, and
 * hands it to bind. bind tests all three lookups together and throws a NullPointerException that
 * names the layout, not the missing view.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.R;

/** View binding of layout/identity_camera_fragment.xml (IdentityCameraFragment). */
public final class IdentityCameraFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PreviewView previewView;
    public final FragmentContainerView navHost;
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances only come from bind after its null check.
     */
    private IdentityCameraFragmentBinding(FrameLayout rootView, PreviewView previewView, FragmentContainerView navHost, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.navHost = navHost;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IdentityCameraFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent, so its own
        // layout width and height attributes have nothing to apply to.
        return inflate(inflater, null, false);
    }

    public static IdentityCameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.identity_camera_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static IdentityCameraFragmentBinding bind(View root) {
        PreviewView previewView = root.findViewById(R.id.preview_view);
        FragmentContainerView navHost = root.findViewById(R.id.nav_host);
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        // A single condition covers all three views, so the message cannot tell which id is
        // absent.
        if (previewView == null || navHost == null || toolbar == null) {
            throw new NullPointerException("Missing required view in layout identity_camera_fragment");
        }
        // Requires the root to be a FrameLayout, or the cast throws ClassCastException.
        return new IdentityCameraFragmentBinding((FrameLayout) root, previewView, navHost, toolbar);
    }
}

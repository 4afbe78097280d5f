/*
 * Exposes the splash layout's Lottie animation view through a final field. Either inflate overload
 * creates the tree and passes its root to bind, which finds the animation by id and throws
 * NullPointerException when it is absent.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lanvoza.R;

/**
 * View binding of layout/splash_screen_fragment.xml. SplashScreenFragment: the start animation.
 */
public final class SplashScreenFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LottieAnimationView animationView;

    private SplashScreenFragmentBinding(FrameLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation: the root's layout_ attributes have no parent to form params from, and
     * nothing is attached.
     */
    public static SplashScreenFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashScreenFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_screen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashScreenFragmentBinding bind(View root) {
        LottieAnimationView animationView = root.findViewById(R.id.animation_view);
        // Without the animation view there is nothing to bind, so construction never happens.
        if (animationView == null) {
            throw new NullPointerException("Missing required view in layout splash_screen_fragment");
        }
        // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or
        // ClassCastException follows.
        return new SplashScreenFragmentBinding((FrameLayout) root, animationView);
    }
}

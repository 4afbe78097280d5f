/*
 * Holds a Lottie animation view inside a frame-layout root; getRoot returns the frame, so the
 * animation is attached together with its container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBinding {
    public final LottieAnimationView animation;
    public final FrameLayout rootView;

    public LottieBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView) {
        this.rootView = frameLayout;
        this.animation = lottieAnimationView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

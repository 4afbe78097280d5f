/*
 * Animation callback whose effect depends on mode. Mode 0 works on an MktAdView and any other mode
 * on a BigImageView, and the stored FrameLayout is cast to that type, so the mode passed to the
 * constructor must match the view passed with it.
 */
package app.parkinglot;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.github.piasy.biv.view.BigImageView;
import com.lanvoza.view.widget.MktAdView;

public final class AdAnimationListener implements Animation.AnimationListener {
	public final int mode;
	public final FrameLayout view;

	public AdAnimationListener(FrameLayout frameLayout, int i) {
		this.mode = i;
		this.view = frameLayout;
	}

	private final void skipEnd(Animation animation) {
	}

	private final void skipRepeat(Animation animation) {
	}

	private final void skipStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// In mode 0 the ad view is hidden when the animation ends; 8 is View.GONE.
		switch (this.mode) {
			case 0:
				((MktAdView) this.view).setVisibility(8);
				return;
			default:
				BigImageView bigImageView = (BigImageView) this.view;
				if (bigImageView.mThumbnailView != null) {
					bigImageView.mThumbnailView.setVisibility(8);
				}
				if (bigImageView.mProgressIndicatorView != null) {
					bigImageView.mProgressIndicatorView.setVisibility(8);
				}
				// The runnable is posted only if at least one of the two child views existed and
				// was hidden; with both null nothing is posted.
				if (bigImageView.mThumbnailView != null || bigImageView.mProgressIndicatorView != null) {
					bigImageView.post(new com.google.android.gms.common.api.internal.z_2(this, 17));
					return;
				}
				return;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		switch (this.mode) {
		}
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		switch (this.mode) {
			case 0:
				((MktAdView) this.view).getCallback();
				return;
			default:
				return;
		}
	}
}

/*
 * Frame layout that inflates the scooter-info layout, checks that its two required child views
 * exist and keeps them in a MainPageBinding. The scooter and listeners set on it are stored here.
 * The scooter and the action-button listener are also passed on to the inner ScooterInfoBasicView.
 */
package app.parkinglot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.MainPageBinding;
import app.dialog3.ComponentHolder;
import app.parkinglot.tutorial.OnClickDispatcher;
import app.util.ViewFinder;

import com.lanvoza.R;
import com.lanvoza.mainpage.scooterinfo.ScooterInfoBasicView;
import com.lanvoza.model.domain.Scooter;

import org.jetbrains.annotations.NotNull;

public final class ScooterInfoContainer extends FrameLayout implements ComponentHolder {
	public final MainPageBinding binding;
	public InsuranceListener insuranceCheckListener;
	public ScooterListener scooterInfoListener;
	public Scooter scooter;

	/**
	 * Clears the scooter and the scooter-info listener; the insurance listener stays set.
	 */
	@Override
	public final void clear() {
		this.scooterInfoListener = null;
		this.scooter = null;
	}

	public final InsuranceListener getInsuranceCheckListener() {
		return this.insuranceCheckListener;
	}

	public final ScooterListener getScooterInfoListener() {
		return this.scooterInfoListener;
	}

	/**
	 * Unlike setScooterInfoListener, this also passes the listener to the inner view, so both hold
	 * the same reference.
	 */
	public final void setActionButtonClickedListener(ScooterListener scooterListener) {
		this.scooterInfoListener = scooterListener;
		((ScooterInfoBasicView) this.binding.scooterInfoView).setScooterInfoListener(scooterListener);
	}

	public final void setInsuranceCheckListener(InsuranceListener insuranceListener) {
		this.insuranceCheckListener = insuranceListener;
	}

	public final void setScooter(@NotNull Scooter scooter2) {
		this.scooter = scooter2;
		((ScooterInfoBasicView) this.binding.scooterInfoView).setScooter(scooter2);
	}

	public final void setScooterInfoListener(ScooterListener scooterListener) {
		this.scooterInfoListener = scooterListener;
	}

	public ScooterInfoContainer(Context context) {
		super(context, null);
		// The layout is inflated with attachToRoot false and then added explicitly, so at
		// construction its root is this container's sole child.
		View inflate = LayoutInflater.from(context).inflate(R.layout.layout_scooter_info, this, false);
		addView(inflate);
		// i holds the ID being looked up, so the exception below names the first missing view. If
		// the background is found but the button text is not, the exception names rentBtnTxtView.
		int i = R.id.map_scooterInfoContainerFrameLayout_background;
		ScooterInfoBasicView scooterInfoBasicView = (ScooterInfoBasicView) ViewFinder.find(inflate, R.id.map_scooterInfoContainerFrameLayout_background);
		if (scooterInfoBasicView != null) {
			i = R.id.map_scooterInfoContainerFrameLayout_rentBtnTxtView;
			TextView textView = (TextView) ViewFinder.find(inflate, R.id.map_scooterInfoContainerFrameLayout_rentBtnTxtView);
			if (textView != null) {
				// The layout root must be a ConstraintLayout; it is passed to the binding twice.
				ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
				this.binding = new MainPageBinding(constraintLayout, scooterInfoBasicView, textView, constraintLayout);
				// Clicks on the rent button text go to an OnClickDispatcher given this container
				// and mode 4.
				textView.setOnClickListener(new OnClickDispatcher(this, 4));
				return;
			}
		}
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}

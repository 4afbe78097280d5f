/*
 * Dialog fragment whose whole view is Compose content showing the rental status screen for a map
 * presenter. onCreateView returns a ComposeView driven by ComposeContentLambda. That lambda reads
 * presenter, errorHandler, launcher and state from this fragment while composing, so callers set
 * those public fields before the content composes.
 */
package app.dialog3;

import app.composable.ComposableLambda;
import app.map.MapPresenter;
import app.parkinglot.InsuranceListener;
import app.parkinglot.PlanChangedListener;
import app.parkinglot.ScooterListener;
import app.parkinglot.SearchMarker;
import app.pelvevo.DelegatingAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

public final class ComposeDialogFragment extends DialogFragment {
    public final MapPresenter presenter;
    public SearchMarker onResult;
    public PlanChangedListener errorHandler;
    public ScooterListener launcher;
    public InsuranceListener state;
    /**
     * Only presenter is fixed here; the listener fields stay null until a caller assigns them.
     */
    public ComposeDialogFragment(MapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final int getTheme() {
        return 2132017944;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext(), null, 6);
        // The composition strategy is built from the view's lifecycle owner, not from the fragment
        // itself.
        composeView.setViewCompositionStrategy(new DelegatingAdapter(getViewLifecycleOwner()));
        composeView.setContent(new ComposableLambda(new ComposeContentLambda(this, 1), true, -163684629));
        return composeView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal clears the presenter's landalio selection, after the base class has run
        // its own dismiss handling.
        this.presenter.clearLandalioSelection();
    }
}

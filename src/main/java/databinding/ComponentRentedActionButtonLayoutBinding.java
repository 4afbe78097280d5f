/*
 * Holds the views of an action button bar: five buttons, a vertical centre guideline and two view
 * switchers. It only stores what its public constructor receives. It looks up no views and checks
 * none for null, so whoever builds it must pass every view.
 */
package databinding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of component_rented_action_button_layout, as RentedActionButtonLayout builds it. */
public final class ComponentRentedActionButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnContinue;
    public final MaterialButton btnOpenTrunk;
    public final MaterialButton btnParking;
    public final MaterialButton btnReturnScooter;
    public final MaterialButton btnStartScooter;
    public final Guideline guidelineVerticalCenter;
    /**
     * A ViewSwitcher shows one of its children at a time, so each of the two switchers lets one
     * slot swap between views. Which children they hold is set outside this class.
     */
    public final ViewSwitcher switcherPower;
    public final ViewSwitcher switcherRent;

    public ComponentRentedActionButtonLayoutBinding(ConstraintLayout rootView, MaterialButton btnContinue,
            MaterialButton btnOpenTrunk, MaterialButton btnParking, MaterialButton btnReturnScooter,
            MaterialButton btnStartScooter, Guideline guidelineVerticalCenter, ViewSwitcher switcherPower,
            ViewSwitcher switcherRent) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnOpenTrunk = btnOpenTrunk;
        this.btnParking = btnParking;
        this.btnReturnScooter = btnReturnScooter;
        this.btnStartScooter = btnStartScooter;
        this.guidelineVerticalCenter = guidelineVerticalCenter;
        this.switcherPower = switcherPower;
        this.switcherRent = switcherRent;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView, typed so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

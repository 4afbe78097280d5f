/*
 * Holds direct references to the views of the account plan card, so callers reach them as fields
 * instead of repeated lookups. Whatever builds it must supply each view already found; the
 * constructor only stores them. getRoot hands back the same ConstraintLayout a caller gets from
 * rootView. All fields are final, so a binding stays tied to the one view tree it was built from.
 */
package app.app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the account card inside fragment_home (account_plan_card_layout and its children).
 * The card layout is both the root and accountPlanCardLayout.
 */
public final class HomeContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView accountPlanCardBackgroundImageView;
    public final ConstraintLayout accountPlanCardLayout;
    public final View dividerView;
    public final MaterialTextView userSettingsTextView;
    public final MaterialTextView userNameTextView;
    public final MaterialTextView userCategoryTextView;
    public final MaterialTextView accountStatusTextView;
    public final MaterialTextView memberStatusTextView;
    public final MaterialTextView accountPlanTextView;
    public final MaterialTextView userEmailTextView;

    /**
     * Takes the views in field order and assigns each one without lookup or null check, so a
     * missing view becomes a null field rather than an error here.
     */
    public HomeContentBinding(ConstraintLayout rootView, AppCompatImageView accountPlanCardBackgroundImageView,
                              ConstraintLayout accountPlanCardLayout, View dividerView,
                              MaterialTextView userSettingsTextView, MaterialTextView userNameTextView,
                              MaterialTextView userCategoryTextView, MaterialTextView accountStatusTextView,
                              MaterialTextView memberStatusTextView, MaterialTextView accountPlanTextView,
                              MaterialTextView userEmailTextView) {
        this.rootView = rootView;
        this.accountPlanCardBackgroundImageView = accountPlanCardBackgroundImageView;
        this.accountPlanCardLayout = accountPlanCardLayout;
        this.dividerView = dividerView;
        this.userSettingsTextView = userSettingsTextView;
        this.userNameTextView = userNameTextView;
        this.userCategoryTextView = userCategoryTextView;
        this.accountStatusTextView = accountStatusTextView;
        this.memberStatusTextView = memberStatusTextView;
        this.accountPlanTextView = accountPlanTextView;
        this.userEmailTextView = userEmailTextView;
    }

    @Override
    public View getRoot() {
        // Returns the stored rootView itself, so the view that ViewBinding users attach is the
        // card layout passed first to the constructor.
        return rootView;
    }
}

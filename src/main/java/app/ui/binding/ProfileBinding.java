/*
 * Describes four profile-style layouts with one shape: a container, five general views and a
 * caption text view, tagged with a kind from 0 to 3 or a value the caller picks. Four constructors
 * map differently typed children onto the same fields, each in its own argument order, so a field
 * such as firstView may be a button in one kind and a text view in another. bind and bindAlternate
 * look up required children of an inflated view by resource ID, stop at the first missing one with
 * a NullPointerException naming it, and build kinds 1 and 2. getRoot returns the container for
 * every kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

public final class ProfileBinding implements ViewBinding {
    /**
     * 0 for the ScrollView tree, 1 from bind, 2 from bindAlternate, and 3 for the second
     * ConstraintLayout constructor; the general constructor stores whatever value it is given.
     */
    public final int kind;
    public final ViewGroup container;
    /**
     * Typed as View because its class differs by kind: a MaterialButton in kinds 0 and 3 but a
     * MaterialTextView in kind 1, so callers must know the kind before casting.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    /**
     * A ViewGroup only when built through the general constructor; in kinds 0, 1 and 3 it holds an
     * AppCompatImageView.
     */
    public final View fifthView;
    /**
     * Always a TextView, unlike the other five views: an AppCompatTextView in kind 3 and a
     * MaterialTextView in kinds 0 and 1.
     */
    public final TextView caption;

    /**
     * Fixes kind at 0 for a ScrollView container; the argument order puts thirdView before
     * secondView.
     */
    public ProfileBinding(final ScrollView container, final MaterialButton firstView, final LinearLayoutCompat thirdView, final MaterialButton secondView, final MaterialTextView fourthView, final AppCompatImageView fifthView, final MaterialTextView caption) {
        this.kind = 0;
        this.container = (ViewGroup)container;
        this.firstView = (View)firstView;
        this.thirdView = (View)thirdView;
        this.secondView = (View)secondView;
        this.fourthView = (View)fourthView;
        this.fifthView = (View)fifthView;
        this.caption = (TextView)caption;
    }

    /**
     * Fixes kind at 1; bind reaches this constructor because its argument types match only this
     * seven-argument form.
     */
    public ProfileBinding(final ConstraintLayout container, final AppCompatImageView fifthView, final MaterialTextView fourthView, final MaterialTextView caption, final MaterialTextView firstView, final MaterialTextView secondView, final MaterialTextView thirdView) {
        this.kind = 1;
        this.container = (ViewGroup)container;
        this.fifthView = (View)fifthView;
        this.fourthView = (View)fourthView;
        this.caption = (TextView)caption;
        this.firstView = (View)firstView;
        this.secondView = (View)secondView;
        this.thirdView = (View)thirdView;
    }

    /**
     * Takes kind from the caller and is the only constructor whose fifthView is a ViewGroup;
     * bindAlternate uses it with kind 2.
     */
    public ProfileBinding(final ViewGroup container, final View firstView, final ImageView secondView, final View thirdView, final View fourthView, final TextView caption, final ViewGroup fifthView, final int kind) {
        this.kind = kind;
        this.container = container;
        this.firstView = firstView;
        this.secondView = (View)secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.caption = caption;
        this.fifthView = (View)fifthView;
    }

    /**
     * Fixes kind at 3; here secondView, thirdView and caption are AppCompatTextViews and firstView
     * is a MaterialButton.
     */
    public ProfileBinding(final ConstraintLayout container, final AppCompatImageView fifthView, final AppCompatTextView secondView, final MaterialButton firstView, final AppCompatTextView thirdView, final AppCompatTextView caption, final MaterialTextView fourthView) {
        this.kind = 3;
        this.container = (ViewGroup)container;
        this.fifthView = (View)fifthView;
        this.secondView = (View)secondView;
        this.firstView = (View)firstView;
        this.thirdView = (View)thirdView;
        this.caption = (TextView)caption;
        this.fourthView = (View)fourthView;
    }

    /**
     * The view must be a ConstraintLayout. Lookups run through the image and then five text views
     * in order, so with profile_material_text_view2 and profile_material_text_view4 both missing,
     * the exception names only the first.
     */
    public static ProfileBinding bind(final View view) {
        final int fifthViewId = R.id.profile_app_compat_image_view;
        final AppCompatImageView fifthView = (AppCompatImageView)ViewBindings.findChildViewById(view, fifthViewId);
        if (fifthView != null) {
            final int fourthViewId = R.id.profile_material_text_view;
            final MaterialTextView fourthView = (MaterialTextView)ViewBindings.findChildViewById(view, fourthViewId);
            if (fourthView != null) {
                final int captionId = R.id.profile_material_text_view2;
                final MaterialTextView caption = (MaterialTextView)ViewBindings.findChildViewById(view, captionId);
                if (caption != null) {
                    final int firstViewId = R.id.profile_material_text_view3;
                    final MaterialTextView firstView = (MaterialTextView)ViewBindings.findChildViewById(view, firstViewId);
                    if (firstView != null) {
                        final int secondViewId = R.id.profile_material_text_view4;
                        final MaterialTextView secondView = (MaterialTextView)ViewBindings.findChildViewById(view, secondViewId);
                        if (secondView != null) {
                            final int thirdViewId = R.id.profile_material_text_view5;
                            final MaterialTextView thirdView = (MaterialTextView)ViewBindings.findChildViewById(view, thirdViewId);
                            if (thirdView != null) {
                                // Maps by position: the image becomes fifthView,
                                // profile_material_text_view becomes fourthView, text_view2
                                // becomes the caption, and text_view3 to text_view5 become
                                // firstView to thirdView.
                                return new ProfileBinding((ConstraintLayout)view, fifthView, fourthView, caption, firstView, secondView, thirdView);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(thirdViewId)));
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(secondViewId)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstViewId)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(captionId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fourthViewId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fifthViewId)));
        }
    }

    /**
     * The view must be a LinearLayout. Seven children are required, starting with the
     * AppCompatTextView, and a missing one stops the chain with a NullPointerException naming it.
     */
    public static ProfileBinding bindAlternate(final View view) {
        final int appCompatTextViewId = R.id.profile_app_compat_text_view;
        final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, appCompatTextViewId);
        if (appCompatTextView != null) {
            final int firstViewId = R.id.profile_text_view;
            final TextView firstView = (TextView)ViewBindings.findChildViewById(view, firstViewId);
            if (firstView != null) {
                final int secondViewId = R.id.profile_image_view;
                final ImageView secondView = (ImageView)ViewBindings.findChildViewById(view, secondViewId);
                if (secondView != null) {
                    final int thirdViewId = R.id.profile_image_view2;
                    final ImageView thirdView = (ImageView)ViewBindings.findChildViewById(view, thirdViewId);
                    if (thirdView != null) {
                        final int fourthViewId = R.id.profile_text_view2;
                        final TextView fourthView = (TextView)ViewBindings.findChildViewById(view, fourthViewId);
                        if (fourthView != null) {
                            final int captionId = R.id.profile_text_view3;
                            final TextView caption = (TextView)ViewBindings.findChildViewById(view, captionId);
                            if (caption != null) {
                                final int fifthViewId = R.id.profile_constraint_layout;
                                final ConstraintLayout fifthView = (ConstraintLayout)ViewBindings.findChildViewById(view, fifthViewId);
                                if (fifthView != null) {
                                    // The eight-argument call selects the general constructor with
                                    // kind 2. profile_text_view becomes firstView, the two image
                                    // views become secondView and thirdView, profile_text_view2
                                    // becomes fourthView, profile_text_view3 becomes the caption,
                                    // and the ConstraintLayout becomes fifthView.
                                    return new ProfileBinding((LinearLayout)view, (View)firstView, secondView, (View)thirdView, (View)fourthView, caption, fifthView, 2);
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fifthViewId)));
                            }
                            else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(captionId)));
                            }
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fourthViewId)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(thirdViewId)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(secondViewId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstViewId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(appCompatTextViewId)));
        }
    }

    /**
     * Every branch, including the default, returns container, so the kind never changes which view
     * is the root.
     */
    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.container;
            }
            case 0: {
                return (View)this.container;
            }
            case 1: {
                return (View)this.container;
            }
            case 2: {
                return (View)this.container;
            }
            case 3: {
                return (View)this.container;
            }
        }
    }
}

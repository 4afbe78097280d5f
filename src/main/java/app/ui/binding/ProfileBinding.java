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

/**
 * One class serves four layouts. The typed constructors fix kind at 0, 1 and 3, and
 * bindAppropriate uses the generic constructor with kind 2. Field names do not follow view order,
 * because each constructor maps its arguments differently.
 */
public final class ProfileBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final TextView caption;

    /**
     * Kind 0 uses a ScrollView root. The first button goes to firstView, the LinearLayoutCompat to
     * thirdView, the second button to secondView, the first text view to fourthView, the image to
     * fifthView and the last text view to caption.
     */
    public ProfileBinding(final ScrollView scrollView, final MaterialButton materialButton, final LinearLayoutCompat linearLayoutCompat, final MaterialButton materialButton2, final MaterialTextView materialTextView, final AppCompatImageView appCompatImageView, final MaterialTextView materialTextView2) {
        this.kind = 0;
        this.container = (ViewGroup)scrollView;
        this.firstView = (View)materialButton;
        this.thirdView = (View)linearLayoutCompat;
        this.secondView = (View)materialButton2;
        this.fourthView = (View)materialTextView;
        this.fifthView = (View)appCompatImageView;
        this.caption = (TextView)materialTextView2;
    }

    /**
     * Kind 1, built by bind. The image goes to fifthView, and the five text views, in argument
     * order, go to fourthView, caption, firstView, secondView and thirdView.
     */
    public ProfileBinding(final ConstraintLayout constraintLayout, final AppCompatImageView appCompatImageView, final MaterialTextView materialTextView, final MaterialTextView materialTextView2, final MaterialTextView materialTextView3, final MaterialTextView materialTextView4, final MaterialTextView materialTextView5) {
        this.kind = 1;
        this.container = (ViewGroup)constraintLayout;
        this.fifthView = (View)appCompatImageView;
        this.fourthView = (View)materialTextView;
        this.caption = (TextView)materialTextView2;
        this.firstView = (View)materialTextView3;
        this.secondView = (View)materialTextView4;
        this.thirdView = (View)materialTextView5;
    }

    /**
     * Generic constructor where the caller supplies kind. Here secondView must be an ImageView and
     * fifthView a ViewGroup.
     */
    public ProfileBinding(final ViewGroup viewGroup, final View view, final ImageView imageView, final View view2, final View view3, final TextView textView, final ViewGroup viewGroup2, final int n) {
        this.kind = n;
        this.container = viewGroup;
        this.firstView = view;
        this.secondView = (View)imageView;
        this.thirdView = view2;
        this.fourthView = view3;
        this.caption = textView;
        this.fifthView = (View)viewGroup2;
    }

    /**
     * Kind 3. The image goes to fifthView and the button to firstView. The text views, in argument
     * order, go to secondView, thirdView, caption and fourthView.
     */
    public ProfileBinding(final ConstraintLayout constraintLayout, final AppCompatImageView appCompatImageView, final AppCompatTextView appCompatTextView, final MaterialButton materialButton, final AppCompatTextView appCompatTextView2, final AppCompatTextView appCompatTextView3, final MaterialTextView materialTextView) {
        this.kind = 3;
        this.container = (ViewGroup)constraintLayout;
        this.fifthView = (View)appCompatImageView;
        this.secondView = (View)appCompatTextView;
        this.firstView = (View)materialButton;
        this.thirdView = (View)appCompatTextView2;
        this.caption = (TextView)appCompatTextView3;
        this.fourthView = (View)materialTextView;
    }

    /**
     * The root must be a ConstraintLayout. Six children are looked up in id order, and the first
     * null aborts with a NullPointerException naming that resource, so later ids are never looked
     * up.
     */
    public static ProfileBinding bind(final View view) {
        final int n = R.id.profile_app_compat_image_view;
        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
        if (appCompatImageView != null) {
            final int n2 = R.id.profile_material_text_view;
            final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
            if (materialTextView != null) {
                final int n3 = R.id.profile_material_text_view2;
                final MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(view, n3);
                if (materialTextView2 != null) {
                    final int n4 = R.id.profile_material_text_view3;
                    final MaterialTextView materialTextView3 = (MaterialTextView)ViewBindings.findChildViewById(view, n4);
                    if (materialTextView3 != null) {
                        final int n5 = R.id.profile_material_text_view4;
                        final MaterialTextView materialTextView4 = (MaterialTextView)ViewBindings.findChildViewById(view, n5);
                        if (materialTextView4 != null) {
                            final int n6 = R.id.profile_material_text_view5;
                            final MaterialTextView materialTextView5 = (MaterialTextView)ViewBindings.findChildViewById(view, n6);
                            if (materialTextView5 != null) {
                                // Because of the kind 1 mapping, the first text view found lands
                                // in fourthView, the second in caption and the third in firstView.
                                return new ProfileBinding((ConstraintLayout)view, appCompatImageView, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n6)));
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n5)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. Seven ids are
     * checked in order, and the first missing one throws NullPointerException with its resource
     * name.
     */
    public static ProfileBinding bindAlternate(final View view) {
        final int n = R.id.profile_app_compat_text_view;
        final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
        if (appCompatTextView != null) {
            final int n2 = R.id.profile_text_view;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, n2);
            if (textView != null) {
                final int n3 = R.id.profile_image_view;
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n3);
                if (imageView != null) {
                    final int n4 = R.id.profile_image_view2;
                    final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, n4);
                    if (imageView2 != null) {
                        final int n5 = R.id.profile_text_view2;
                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, n5);
                        if (textView2 != null) {
                            final int n6 = R.id.profile_text_view3;
                            final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, n6);
                            if (textView3 != null) {
                                final int n7 = R.id.profile_constraint_layout;
                                final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, n7);
                                if (constraintLayout != null) {
                                    // Sets kind 2. The text view goes to firstView, the two images
                                    // to secondView and thirdView, the next two text views to
                                    // fourthView and caption, and the ConstraintLayout to
                                    // fifthView.
                                    return new ProfileBinding((LinearLayout)view, (View)textView, imageView, (View)imageView2, (View)textView2, textView3, constraintLayout, 2);
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n7)));
                            }
                            else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n6)));
                            }
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n5)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        // Every kind returns container.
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

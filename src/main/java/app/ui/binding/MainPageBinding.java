/*
 * Binds several main-page layouts through one class. Four static methods each take an already
 * inflated view, look up its required children by resource ID in a fixed order, and build a
 * binding with a distinct kind (1, 0, 5 and 4); a constructor covers kind 2. Every binding stores
 * the tree's top view as container and two of its children as firstChild and secondChild. A
 * missing child makes the method throw NullPointerException with that child's resource name, and a
 * top view of the wrong class makes the cast throw ClassCastException. getRoot returns the
 * container regardless of kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

public final class MainPageBinding implements ViewBinding {
    /**
     * Set by the static method or constructor that built the instance. It only records the source
     * layout, since getRoot gives the same view for kinds 0 to 9 and for any other value.
     */
    public final int kind;
    public final View secondChild;
    public final View firstChild;
    public final ViewGroup container;

    /**
     * Takes secondChild before firstChild, the reverse of the other constructors; bindAppBar and
     * bindTitle come through here.
     */
    public MainPageBinding(final ViewGroup container, final View secondChild, final View firstChild, final int kind) {
        this.kind = kind;
        this.container = container;
        this.secondChild = secondChild;
        this.firstChild = firstChild;
    }

    /**
     * Java picks this constructor for its more specific parameter types when the second argument
     * is a MaterialTextView and the third a ViewGroup, as in bindFrame and bindRecycler; the text
     * view becomes firstChild.
     */
    public MainPageBinding(final ViewGroup container, final MaterialTextView materialTextView, final ViewGroup viewGroup, final int kind) {
        this.kind = kind;
        this.container = container;
        this.firstChild = (View)materialTextView;
        this.secondChild = (View)viewGroup;
    }

    /**
     * Fixes kind at 2, with the ConstraintLayout as container, the view argument as secondChild
     * and the inner layout as firstChild.
     */
    public MainPageBinding(final ConstraintLayout root, final View scooterInfoBasicView, final TextView textView, final ConstraintLayout innerLayout) {
        this.kind = 2;
        this.container = (ViewGroup)root;
        this.secondChild = scooterInfoBasicView;
        this.firstChild = (View)innerLayout;
    }

    /**
     * The view must be a RelativeLayout. The result has the app bar as secondChild, the toolbar as
     * firstChild and kind 1. If both children are missing, only the app bar's ID appears in the
     * message, because it is checked first.
     */
    public static MainPageBinding bindAppBar(final View view) {
        final int appBarId = R.id.main_page_app_bar_layout;
        final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, appBarId);
        if (appBarLayout != null) {
            final int toolbarId = R.id.main_page_toolbar;
            final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, toolbarId);
            if (toolbar != null) {
                return new MainPageBinding((RelativeLayout)view, (View)appBarLayout, (View)toolbar, 1);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(appBarId)));
        }
    }

    /**
     * Requires the app bar, text view, toolbar and frame, checked in that order, and the view must
     * be a FrameLayout. The binding holds the text view as firstChild and the frame as
     * secondChild, with kind 0.
     */
    public static MainPageBinding bindFrame(final View view) {
        final int appBarId = R.id.main_page_app_bar_layout2;
        final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, appBarId);
        if (appBarLayout != null) {
            final int textId = R.id.main_page_material_text_view;
            final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, textId);
            if (materialTextView != null) {
                final int toolbarId = R.id.main_page_toolbar2;
                final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, toolbarId);
                if (toolbar != null) {
                    final int frameId = R.id.main_page_frame_layout;
                    final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, frameId);
                    if (frameLayout != null) {
                        return new MainPageBinding((FrameLayout)view, materialTextView, frameLayout, 0);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(frameId)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(textId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(appBarId)));
        }
    }

    /**
     * The view must be a LinearLayout. The text view becomes firstChild and the RecyclerView,
     * which is a ViewGroup, becomes secondChild, with kind 5.
     */
    public static MainPageBinding bindRecycler(final View view) {
        final int textId = R.id.main_page_material_text_view2;
        final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, textId);
        if (materialTextView != null) {
            final int listId = R.id.main_page_recycler_view;
            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, listId);
            if (recyclerView != null) {
                return new MainPageBinding((LinearLayout)view, materialTextView, recyclerView, 5);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(listId)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(textId)));
        }
    }

    /**
     * The view must be a FrameLayout. Because this call goes through the first constructor, the
     * inner LinearLayout becomes secondChild and the text view becomes firstChild, with kind 4.
     */
    public static MainPageBinding bindTitle(final View view) {
        final int layoutId = R.id.main_page_linear_layout;
        final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, layoutId);
        if (linearLayout != null) {
            final int textId = R.id.main_page_material_text_view3;
            final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, textId);
            if (materialTextView != null) {
                return new MainPageBinding((FrameLayout)view, (View)linearLayout, (View)materialTextView, 4);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(textId)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(layoutId)));
        }
    }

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
            case 4: {
                return (View)this.container;
            }
            case 5: {
                return (View)this.container;
            }
            case 6: {
                return (View)this.container;
            }
            case 7: {
                return (View)this.container;
            }
            case 8: {
                return (View)this.container;
            }
            case 9: {
                return (View)this.container;
            }
        }
    }
}

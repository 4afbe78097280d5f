/*
 * Holds references to a detail screen's views under a relative-layout root: an app bar with a
 * toolbar, two buttons, a grid, title, subtitle and footer texts, two images, two dividers, and a
 * nested scroll view with a content layout. Instances come only from the constructor, which copies
 * its arguments into final fields, and getRoot returns root so the tree can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.view.widget.WemoNestedScrollView;

public final class DetailBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final MaterialButton buttonOne;
    public final MaterialButton buttonTwo;
    public final LinearLayout contentLayout;
    public final TextView footerText;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final GridLayout grid;
    public final View dividerOne;
    public final View dividerTwo;
    public final MaterialToolbar toolbar;
    public final RelativeLayout root;
    public final WemoNestedScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments do not follow field order; each is named after the field it fills, and secondRoot
     * is not kept. Same-typed arguments still compile if swapped.
     */
    public DetailBinding(RelativeLayout root, AppBarLayout appBar, MaterialButton buttonOne, MaterialButton buttonTwo, GridLayout grid, CollapsingToolbarLayout collapsingToolbar, TextView titleText, LinearLayout contentLayout, TextView subtitleText, View dividerOne, RelativeLayout secondRoot, WemoNestedScrollView scrollView, View dividerTwo, AppCompatImageView imageOne, MaterialToolbar toolbar, AppCompatImageView imageTwo, TextView footerText) {
        this.root = root;
        this.appBar = appBar;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        // The collapsingToolbar argument, which comes right after grid, is dropped just like
        // secondRoot. No field holds it, so that view cannot be reached through this binding.
        this.grid = grid;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.dividerOne = dividerOne;
        this.scrollView = scrollView;
        this.dividerTwo = dividerTwo;
        this.imageOne = imageOne;
        this.toolbar = toolbar;
        this.imageTwo = imageTwo;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        // root is the first constructor argument, not secondRoot, so the layout to attach must be
        // passed first.
        return this.root;
    }
}

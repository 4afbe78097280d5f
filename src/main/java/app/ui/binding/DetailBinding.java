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

/**
 * Holder with no lookup. getRoot returns the first RelativeLayout argument.
 */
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
     * Arguments do not follow field order. textView is titleText, textView2 is subtitleText and
     * textView3 is footerText. view is dividerOne and view2 is dividerTwo, and the image views map
     * to imageOne and imageTwo in order. Same-typed arguments still compile if swapped.
     */
    public DetailBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, MaterialButton materialButton, MaterialButton materialButton2, GridLayout gridLayout, CollapsingToolbarLayout collapsingToolbarLayout, TextView textView, LinearLayout linearLayout, TextView textView2, View view, RelativeLayout relativeLayout2, WemoNestedScrollView wemoNestedScrollView, View view2, AppCompatImageView appCompatImageView, MaterialToolbar materialToolbar, AppCompatImageView appCompatImageView2, TextView textView3) {
        this.root = relativeLayout;
        this.appBar = appBarLayout;
        this.buttonOne = materialButton;
        this.buttonTwo = materialButton2;
        this.grid = gridLayout;
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.subtitleText = textView2;
        this.dividerOne = view;
        this.scrollView = wemoNestedScrollView;
        this.dividerTwo = view2;
        this.imageOne = appCompatImageView;
        this.toolbar = materialToolbar;
        this.imageTwo = appCompatImageView2;
        this.footerText = textView3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

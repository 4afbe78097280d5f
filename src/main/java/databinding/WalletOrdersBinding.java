/*
 * Holds the views of the wallet refill screen in final fields. The public constructor stores what
 * it is given, with no id lookup or null check, so each field is only as present as the caller's
 * argument. Nothing here inflates a layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.view.widget.NoScrollBarSpinner;

/** View binding of the wallet refill screen (WalletOrdersActivity.createBinding builds it). */
public final class WalletOrdersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final NoScrollBarSpinner amountSpinner;
    public final LinearLayout pricesButtonsLayout;
    public final MaterialTextView priceLoadingErrorTextView;
    public final FrameLayout loadingLayout;
    public final ProgressBar priceLoadingProgressBar;
    public final AppCompatImageButton closeButton;
    public final MaterialButton refillButton;
    public final Toolbar toolbar;
    /**
     * A ViewPager from the older androidx.viewpager library, held next to a TabLayout; the binding
     * itself does not link the two.
     */
    public final ViewPager pager;
    public final TabLayout tabLayout;

    public WalletOrdersBinding(LinearLayout rootView, NoScrollBarSpinner amountSpinner, LinearLayout pricesButtonsLayout,
            MaterialTextView priceLoadingErrorTextView, FrameLayout loadingLayout, ProgressBar priceLoadingProgressBar,
            AppCompatImageButton closeButton, MaterialButton refillButton, Toolbar toolbar, ViewPager pager,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.amountSpinner = amountSpinner;
        this.pricesButtonsLayout = pricesButtonsLayout;
        this.priceLoadingErrorTextView = priceLoadingErrorTextView;
        this.loadingLayout = loadingLayout;
        this.priceLoadingProgressBar = priceLoadingProgressBar;
        this.closeButton = closeButton;
        this.refillButton = refillButton;
        this.toolbar = toolbar;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

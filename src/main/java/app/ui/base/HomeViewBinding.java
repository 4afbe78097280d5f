/*
 * Holds direct references to the views of the account home layout, so callers reach them without
 * id lookups. Every field is final and set once, by a constructor that stores whatever it is
 * given. Most menu rows are WeMoListItem entries. The plan card is a nested binding, one slot is a
 * ComposeView, and the warning card is a FrameLayout with its title and message text views.
 */
package app.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.app.ui.binding.HomeContentBinding;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.view.widget.WeMoListItem;

/**
 * Binding of fragment_home, the account home screen. The root is the SwipeRefreshLayout, which is
 * also exposed as swipeRefreshLayout.
 */
public final class HomeViewBinding implements ViewBinding {
    /**
     * The layout's top view, handed back unchanged by getRoot.
     */
    public final SwipeRefreshLayout rootView;
    /**
     * Binding of an included sub-layout; the plan card's own views are reached through its fields.
     */
    public final HomeContentBinding accountPlanCard;
    /**
     * A ComposeView, so this slot shows Compose content that the holder of the binding sets at
     * runtime, not views declared in the layout.
     */
    public final ComposeView repositoryRecipes;
    public final FrameLayout driverLicenseInfoLayout;
    public final WeMoListItem contactUsListItem;
    public final WeMoListItem historyListItem;
    public final WeMoListItem insuranceListItem;
    public final WeMoListItem inviteListItem;
    public final WeMoListItem paymentListItem;
    public final WeMoListItem purchaseListItem;
    public final WeMoListItem redeemListItem;
    public final WeMoListItem rewardListItem;
    public final WeMoListItem rideSafetyListItem;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Container of the warning card whose message and title text views are the last two fields.
     */
    public final FrameLayout warningCardLayout;
    public final MaterialTextView warningMessageTextView;
    public final MaterialTextView warningTitleTextView;

    /**
     * Only assigns the arguments; it looks nothing up and checks nothing for null. Callers must
     * pass views from one inflated layout, with the same SwipeRefreshLayout as both rootView and
     * swipeRefreshLayout.
     */
    public HomeViewBinding(SwipeRefreshLayout rootView, HomeContentBinding accountPlanCard,
                           ComposeView repositoryRecipes, FrameLayout driverLicenseInfoLayout,
                           WeMoListItem contactUsListItem, WeMoListItem historyListItem,
                           WeMoListItem insuranceListItem, WeMoListItem inviteListItem,
                           WeMoListItem paymentListItem, WeMoListItem purchaseListItem,
                           WeMoListItem redeemListItem, WeMoListItem rewardListItem,
                           WeMoListItem rideSafetyListItem, SwipeRefreshLayout swipeRefreshLayout,
                           FrameLayout warningCardLayout, MaterialTextView warningMessageTextView,
                           MaterialTextView warningTitleTextView) {
        this.rootView = rootView;
        this.accountPlanCard = accountPlanCard;
        this.repositoryRecipes = repositoryRecipes;
        this.driverLicenseInfoLayout = driverLicenseInfoLayout;
        this.contactUsListItem = contactUsListItem;
        this.historyListItem = historyListItem;
        this.insuranceListItem = insuranceListItem;
        this.inviteListItem = inviteListItem;
        this.paymentListItem = paymentListItem;
        this.purchaseListItem = purchaseListItem;
        this.redeemListItem = redeemListItem;
        this.rewardListItem = rewardListItem;
        this.rideSafetyListItem = rideSafetyListItem;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.warningCardLayout = warningCardLayout;
        this.warningMessageTextView = warningMessageTextView;
        this.warningTitleTextView = warningTitleTextView;
    }

    /**
     * Returns rootView as stored, so it is non-null whenever the constructor received a non-null
     * root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds seventeen view references of one inflated layout, rooted in a WemoNestedScrollView, as
 * public final fields so callers skip id lookups. Every field is set once in the constructor, in
 * declaration order. The class has two ViewPager2 fields, two CircleIndicator3 fields and many
 * MaterialTextView fields, so swapping same-typed arguments compiles without complaint. getRoot
 * returns rootView exactly as it was given.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.view.widget.WemoNestedScrollView;
import me.relex.circleindicator.CircleIndicator3;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the reward main page (points, featured quests, suggested products); fields in the order RewardMainFragment.createBinding passes them.
 */
public final class RewardMainBinding implements ViewBinding {
    public final WemoNestedScrollView rootView;
    public final CircleIndicator3 circleIndicator;
    public final MaterialTextView emptyView;
    /**
     * viewAllButton and viewMoreButton are ShapeableImageView, so they take images, not text, and
     * clicks go through plain View listeners.
     */
    public final ShapeableImageView viewAllButton;
    public final ShapeableImageView viewMoreButton;
    public final MaterialTextView suggestedDescription;
    public final CircleIndicator3 suggestedCircleIndicator;
    public final MaterialTextView suggestedTitle;
    public final ViewPager2 suggestedViewPager;
    /**
     * allMissionButton, myCouponButton and helpButton are typed MaterialTextView, not button
     * classes. Their text and clicks are handled as on any text view.
     */
    public final MaterialTextView allMissionButton;
    public final MaterialTextView myCouponButton;
    public final MaterialTextView pointAmountText;
    public final MaterialTextView helpButton;
    public final MaterialTextView headerText;
    public final ViewPager2 viewPager;
    public final FrameLayout layoutAllMission;
    /**
     * Typed as MaterialToolbar, unlike the plain Toolbar used by the card registration and app bar
     * bindings.
     */
    public final MaterialToolbar toolbar;

    /**
     * Seventeen arguments and no null checks; a null child stays null in its field until it is
     * used.
     */
    public RewardMainBinding(WemoNestedScrollView rootView, CircleIndicator3 circleIndicator, MaterialTextView emptyView, ShapeableImageView viewAllButton, ShapeableImageView viewMoreButton, MaterialTextView suggestedDescription, CircleIndicator3 suggestedCircleIndicator, MaterialTextView suggestedTitle, ViewPager2 suggestedViewPager, MaterialTextView allMissionButton, MaterialTextView myCouponButton, MaterialTextView pointAmountText, MaterialTextView helpButton, MaterialTextView headerText, ViewPager2 viewPager, FrameLayout layoutAllMission, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.emptyView = emptyView;
        this.viewAllButton = viewAllButton;
        this.viewMoreButton = viewMoreButton;
        this.suggestedDescription = suggestedDescription;
        this.suggestedCircleIndicator = suggestedCircleIndicator;
        this.suggestedTitle = suggestedTitle;
        this.suggestedViewPager = suggestedViewPager;
        this.allMissionButton = allMissionButton;
        this.myCouponButton = myCouponButton;
        this.pointAmountText = pointAmountText;
        this.helpButton = helpButton;
        this.headerText = headerText;
        this.viewPager = viewPager;
        this.layoutAllMission = layoutAllMission;
        this.toolbar = toolbar;
    }

    /**
     * Returns the scroll view typed only as View. A caller needing scroll methods reads rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

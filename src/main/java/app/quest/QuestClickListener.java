/*
 * Single click listener for RewardMainFragment whose behaviour is chosen by actionId. Ids 0, 2 and
 * 3 open the coupon, product and mission tabs, but only when the parent fragment is a
 * HomeFragment. Id 1 forwards to the activity's back-press dispatcher. Id 4, and every other id,
 * first logs a tracking event through the presenter's analytics logger and then opens a WebView,
 * with the tutorial strings for 4 and the question strings for everything else.
 */
package app.quest;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvoza.webview.WebViewActivity;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.data.Dispatcher;
import app.analytics.AnalyticsBundles;
import app.faq.WebViewLauncher;
import app.home2.HomeFragment;
import app.home2.MainTabNavigator;
import app.navigation.NavigationController;
import com.lanvoza.R;

/**
 * Click adapter for reward page actions, chosen by action id.
 */
public final class QuestClickListener implements View.OnClickListener {
  /**
   * Any value outside 0 to 4 gets the default branch, which opens the question page.
   */
  public final int actionId;
  public final RewardMainFragment fragment;
  public QuestClickListener(RewardMainFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RewardMainFragment host = this.fragment;
    Fragment parentFragment;
    HomeFragment homeFragment;
    switch (this.actionId) {
      case 0:
      parentFragment = host.getParentFragment();
      // With no parent, or a parent that is not a HomeFragment, homeFragment stays null and the
      // click is ignored.
      homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
      if (homeFragment != null) {
        MainTabNavigator navigator = homeFragment.getNavigator();
        // Passes true, false, the navigator's container and null through to openTab; cases 2 and 3
        // differ only in the tab they pass.
        navigator.openTab(navigator.getCouponTab(), true, false, navigator.getContainer(), null);
      }
      return;
      case 1:
      // Goes through the dispatcher so that registered back-press callbacks run before the default
      // back behaviour; requireActivity throws if the fragment is detached.
      host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
      return;
      case 2:
      parentFragment = host.getParentFragment();
      homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
      if (homeFragment != null) {
        MainTabNavigator navigator = homeFragment.getNavigator();
        navigator.openTab(navigator.getProductTab(), true, false, navigator.getContainer(), null);
      }
      return;

      case 3:
      parentFragment = host.getParentFragment();
      homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
      if (homeFragment != null) {
        MainTabNavigator navigator = homeFragment.getNavigator();
                navigator.openTab(navigator.getMissionTab(), true, false, navigator.getContainer(), null);
      }
      return;

      case 4:
      // 1. Tracking (Analytics)
      AnalyticsEventLogger logger = host.getPresenter().tracker;
      // The bundle starts with view set to main_page; the description, action and object are then
      // added before it is logged under reward.
      Bundle bundle = AnalyticsBundles.createBundle(logger, "view", "main_page");
      TrackingEvent event = TrackingEvent.REWARD_TUTORIAL_CLICK;
      bundle.putString("description", event.getDescription());
      // Puts CLICK under action and the tracking event under object, the two keys paired in
      // argument order.
      AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", event, "object");
      // Logging happens before navigation, so the event is sent even if opening the WebView then
      // fails.
      Dispatcher.logEventDefault(logger.getClient(), "reward", bundle, 4);
      // 2. Navigation (WebView)
      String url = host.getString(R.string.reward_tutorial_url);
      String title = host.getString(R.string.reward_tutorial_title);
      // Title and url come from string resources, resolved before the launch; false and 12 are
      // passed through unchanged.
      WebViewLauncher.openWebView(host.requireActivity(), title, url, false, 12);
      return;

      // Besides actionId 5, this branch also catches every unknown id, so an unexpected id opens
      // the question page instead of doing nothing.
      default:
      // 1. Tracking (Analytics)
      logger = host.getPresenter().tracker;
      bundle = AnalyticsBundles.createBundle(logger, "view", "main_page");
      event = TrackingEvent.REWARD_QUESTION_CLICK;
      bundle.putString("description", event.getDescription());
      AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", event, "object");
      Dispatcher.logEventDefault(logger.getClient(), "reward", bundle, 4);
      // 2. Navigation (WebView)
      url = host.getString(R.string.reward_question_url);
      title = host.getString(R.string.reward_question_title);
      WebViewLauncher.openWebView(host.requireActivity(), title, url, false, 12);
    }
  }
}

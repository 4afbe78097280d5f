/*
 * Drives the user-category screen: it loads categories and ride plans, posts verification of a
 * user activity, and logs plan analytics. Each load first pushes a state event to the attached
 * view, if there is one. It then subscribes to a repository call observed on the scheduler from
 * SchedulerHolder and routes results and errors to UserCategoryInfoCallback instances that differ
 * only by a kind number. Each subscription goes to addSubscription. The view may be detached, so
 * every direct view call checks it for null and casts it to UserCategoryInfoActivity.
 */
package plans;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import app.analytics.events.AnalyticsEventLogger;
import app.callbacks4.ActivityVerifyResult;
import app.core.ApiClient;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.data.Dispatcher;
import app.di.BasePresenter;
import com.google.gson.Gson;
import app.scheduler.SchedulerHolder;

import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.model.domain.UserActivity;
import com.lanvoza.model.domain.UserCategory;
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity;

import okhttp3.RequestBody;

import org.json.JSONObject;


import java.util.ArrayList;

public final class UserCategoryPresenter
  extends BasePresenter
{
  public final AnalyticsEventLogger analyticsHelper;
  public final ScooterRepository service;
  public final ArrayList subscriptions2 = new ArrayList();
  public final Gson session;
  public final SessionManager2 router;
  
  public UserCategoryPresenter(ScooterRepository service, Gson session, SessionManager2 router, AnalyticsEventLogger analyticsHelper)
  {
    this.service = service;
    this.session = session;
    this.router = router;
    this.analyticsHelper = analyticsHelper;
  }
  
  /**
   * Shows LoadingEvent(flag) before the request so the view reflects the load at once; the network
   * call still runs when no view is attached.
   */
  public final void refreshCategories(boolean paramBoolean)
  {
    UserCategoryView localView = (UserCategoryView)view;
    if (localView != null)
    {
      LoadingEvent localLoadingEvent = new LoadingEvent(paramBoolean);
      ((UserCategoryInfoActivity)localView).renderUserCategories(localLoadingEvent);
    }
    ScooterRepository localScooterRepository = service;
    // Failures go to result kind 7, the response to kind 8.
    UserCategoryInfoCallback onError = new UserCategoryInfoCallback(this, 7);
    UserCategoryInfoCallback onResponse = new UserCategoryInfoCallback(this, 8);
    addSubscription(localScooterRepository.api.getUserCategories().observeOn(SchedulerHolder.getScheduler()).subscribe(onResponse::invoke, onError::invoke));
  }
  
  /**
   * Works like refreshCategories but for ride plans: it sends ToggleEvent(flag), then maps each
   * SingleResult response to UserRidePlans with RidePlansExtractor before kind 4 receives it.
   */
  public final void refreshRidePlans(boolean paramBoolean)
  {
    UserCategoryView localView = (UserCategoryView)view;
    if (localView != null)
    {
      ToggleEvent localToggleEvent = new ToggleEvent(paramBoolean);
      ((UserCategoryInfoActivity)localView).renderTimePlans(localToggleEvent);
    }
    ScooterRepository localScooterRepository = service;
    // Failures go to result kind 3, the plans to kind 4.
    UserCategoryInfoCallback onError = new UserCategoryInfoCallback(this, 3);
    UserCategoryInfoCallback onPlans = new UserCategoryInfoCallback(this, 4);
    addSubscription(localScooterRepository.api.getUserRidePlans().observeOn(SchedulerHolder.getScheduler()).map(RidePlansExtractor.INSTANCE).subscribe(onPlans::invoke, onError::invoke));
  }
  
  /**
   * Logs one plan-info click, with the given info type added to the logger's base bundle.
   */
  public final void trackInfoClick(String paramString)
  {
    AnalyticsEventLogger localAnalyticsEventLogger = analyticsHelper;
    Bundle localBundle = localAnalyticsEventLogger.createBaseBundle();
    localBundle.putString("info_type", paramString);
    Dispatcher.logEventDefault(localAnalyticsEventLogger.tracker, "account_ac_plan_click_info", localBundle, 4);
  }
  
  /**
   * Logs the chosen plan action for a UserCategory, using its plan's id, or for a TimePlan, using
   * its own id; null and other types log nothing. Both paths send the same event name and bundle
   * keys.
   */
  public final void trackPlanAction(Object paramObject, String paramString)
  {
    if (paramObject == null) {
      return;
    }
    TimePlan localTimePlan = null;
    UserCategory localUserCategory;
    if ((paramObject instanceof UserCategory)) {
      localUserCategory = (UserCategory)paramObject;
    } else {
      localUserCategory = null;
    }
    AnalyticsEventLogger localAnalyticsEventLogger = analyticsHelper;
    if (localUserCategory != null)
    {
      String localPlanId = localUserCategory.getPlan().getId();
      Bundle localBundle = localAnalyticsEventLogger.createBaseBundle();
      localBundle.putString("plan_id", localPlanId);
      localBundle.putString("action", paramString);
      Dispatcher.logEventDefault(localAnalyticsEventLogger.tracker, "account_ac_plan_more_select_action", localBundle, 4);
    }
    if ((paramObject instanceof TimePlan)) {
      localTimePlan = (TimePlan)paramObject;
    }
    if (localTimePlan != null)
    {
      String localPlanId = localTimePlan.getId();
      Bundle localBundle = localAnalyticsEventLogger.createBaseBundle();
      localBundle.putString("plan_id", localPlanId);
      localBundle.putString("action", paramString);
      Dispatcher.logEventDefault(localAnalyticsEventLogger.tracker, "account_ac_plan_more_select_action", localBundle, 4);
    }
  }
  
  /**
   * Builds a JSON body with the activity's code under activityCode and the given string under
   * verification, then posts it. On subscription it runs ActionConsumer kind 5, whose default
   * branch calls renderVerificationState. A success goes to ActivityVerifyResult, which also
   * receives the activity, and errors go to callback kind 5.
   */
  public final void verifyActivity(UserActivity paramUserActivity, String paramString)
  {
    // JSONObject.put declares the checked JSONException, so the catch rethrows any failure
    // unchanged through sneakyThrow instead of wrapping it.
    try
    {
      ScooterRepository localRemoteRentRepository = service;
      RequestBody.Companion localCompanion = RequestBody.Companion;
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("activityCode", paramUserActivity.getActivityCode());
      RequestBody localRequestBody = localCompanion.create(localJSONObject.put("verification", paramString).toString(), ApiClient.JSON_MEDIA_TYPE);
      Observable localRxObservable2 = localRemoteRentRepository.api.postUserActivities(localRequestBody).observeOn(SchedulerHolder.getScheduler());
      ActionConsumer localActionConsumer = new ActionConsumer(this, 5);
      UserCategoryInfoCallback localAsyncResult = new UserCategoryInfoCallback(this, 5);
      ActivityVerifyResult localCallbackDispatcher = new ActivityVerifyResult(this, paramUserActivity);
      addSubscription(localRxObservable2.doOnSubscribe(localActionConsumer).subscribe(localCallbackDispatcher::invoke, localAsyncResult::invoke));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}

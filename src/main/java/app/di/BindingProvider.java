/*
 * Supplies one of twenty-three presenters, view models and data services, chosen by the integer id
 * fixed at construction. Each get() runs the matching switch case and constructs a new instance
 * from collaborators in the application, activity and feature components it was given. Any caching
 * comes from the wrapper the caller adds, such as SingleCheck in FeatureComponent2. Cases depend
 * on each other through the feature component. The map presenter and payment view model read
 * hookRegistry and hookDispatcher, which FeatureComponent2 binds to ids 5 and 6 of this same
 * class.
 */
package app.di;

import map.marker.MarkerAnimator;

import api.ScooterApi;
import api.OrderApi;

import app.input.TaggedHolder;

import app.paging.MultiTypeWrapper;

import app.contact.TermsDependencies;

import app.core.AppUpdateManager;
import app.core.BadgeStateHolder;
import app.core.DisposableHolder;
import app.core.LocationState;
import app.core.LocationTracker;
import app.core.MapLayerLoader;
import app.core.PreferenceStore;
import app.core.PromotionAlarmCanceller;
import app.core.RentManager;
import app.core.ResetNotifier;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.core.SwitchSettingRepository;
import app.core.UpdateSession;
import app.core.UserServiceStatusChecker;
import app.core.VipSubscriptionController;
import app.core.NotificationHelper;

import app.coupon.CouponDetailPresenter;
import app.coupon.CouponPresenter;

import app.data.continuations.LandalioService;
import app.data.continuations.RequestFetcher;
import app.data.continuations.UserRemoteRepository;

import app.data.Dispatcher;

import com.google.gson.Gson;

import app.balloon.LazyInitializer;

import app.map.ChannelPair;
import app.map.MapPresenter;

import app.mapdata.MapItemRepository;

import app.mapdelegate.MapRemoteRepository;
import app.mapdelegate.MarkerAssets;

import app.notificationcenter.NotificationCenterPresenter;

import app.timing.Debouncer;

import app.payment.PaymentViewModel;
import app.payment.info.PaymentPresenter;

import app.data.MultiRoleHolder;

import app.point.detail.PointDetailPresenter;
import app.point.detail.PointPresenter;
import app.point.detail.PointProductListPresenter;
import app.point.history.PointHistoryPresenter;

import app.quest.QuestListModel;
import app.quest.QuestListModelFactory;


import app.subscription.PlanPresenter;
import app.subscription.SubscriptionArgs;

import app.analytics.events.MinevelEventTracker;
import app.analytics.events.AnalyticsEventLogger;

import app.tutorial.TutorialPresenter;

import app.ui.base.UserStatusPresenter;
import app.ui.insurance.InsurancePresenter;

import com.lanvoza.WemoApplication;
import com.lanvoza.model.ImageLoaderImpl;

import history.HistoryListPresenter;

import java.util.LinkedHashSet;

import app.share.AppCallbacks;
import app.share.ComponentContainer;

public final class BindingProvider implements dagger.internal.Provider {
  /**
   * App-level graph; most cases take their shared repositories, session manager and helper
   * factories from here.
   */
  public final AppComponent2 appComponent;

  /**
   * Used by cases 4 and 13 to build a new ComponentContainer through
   * ActivityComponent.createRequestFactory.
   */
  public final ActivityComponent activityComponent;

  /**
   * Fragment-level component that owns this provider; cases 4, 10 and 12 read its providers or its
   * own app and activity components.
   */
  public final FeatureComponent2 featureComponent;

  /**
   * Selects the switch case in get(). Valid values are 0 to 22; any other value throws
   * AssertionError on the first get(), not at construction.
   */
  public final int bindingId;

  public BindingProvider(AppComponent2 appComponent, ActivityComponent activityComponent,
      FeatureComponent2 featureComponent, int bindingId) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.featureComponent = featureComponent;
    this.bindingId = bindingId;
  }

  @Override
  public final Object get() {
    switch (bindingId) {
      // Arguments are positional and must follow the presenter's constructor order; swapping two
      // of the same type still compiles but changes the wiring.
      case 0: {// app.ui.base.UserStatusPresenter
        return new UserStatusPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (SessionManager2) appComponent.sessionManagerProvider.get(),
                AppComponent2.createPreferenceStore(appComponent),
                (DisposableHolder) appComponent.disposableHolderProvider.get(),
                (ResetNotifier) appComponent.resetNotifierProvider.get(),
                (AppUpdateManager) appComponent.appUpdateManagerProvider.get(),
                appComponent.createNetworkChain(),
                (BadgeStateHolder) appComponent.badgeStateHolderProvider.get()        );
      }
      // The errorMessageMapper binding is cast to Gson here and in cases 4, 9 and 14, so that
      // provider must yield a Gson instance or the cast throws ClassCastException.
      case 1: {// app.contact.TermsDependencies
        return new TermsDependencies(
                (LocationTracker) appComponent.locationTrackerProvider.get(),
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (Gson) appComponent.errorMessageMapperProvider.get(),
                appComponent.createNetworkChain()        );
      }
      case 2: {// history.HistoryListPresenter
        return new HistoryListPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                appComponent.createNetworkChain()        );
      }
      case 3: {// app.ui.insurance.InsurancePresenter
        return new InsurancePresenter(
                (SwitchSettingRepository) appComponent.switchSettingRepositoryProvider.get(),
                AppComponent2.createPreferenceStore(appComponent),
                (SessionManager2) appComponent.sessionManagerProvider.get(),
                (AppUpdateManager) appComponent.appUpdateManagerProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                AppComponent2.createAppContext(appComponent),
                appComponent.createNetworkChain()        );
      }
      // Builds the map presenter's entire graph inline, drawing on both appComponent and
      // featureComponent.appComponent. Helpers such as MapRemoteRepository, AppCallbacks and
      // MarkerAssets are constructed fresh here rather than taken from a provider, so each call
      // gets its own copies.
      case 4: {// app.map.MapPresenter
        ScooterRepository scooterRepository = (ScooterRepository) appComponent.scooterRepositoryProvider.get();
        AppComponent2 markerAppComponent = featureComponent.appComponent;
        ScooterRepository markerRepository = (ScooterRepository) markerAppComponent.scooterRepositoryProvider.get();
        ScooterApi markerApi = AppComponent2.createMarkerApi(markerAppComponent);
        AppComponent2.createAppContext(markerAppComponent);
        // First MapRemoteRepository, over the feature app component's repository and marker API; a
        // second, separate one is built later for markerCallbacks.
        MapRemoteRepository markerController = new MapRemoteRepository(markerRepository, markerApi);
        // Relies on featureComponent.hookRegistry being bound to id 5, whose result is a
        // LandalioService. Any other binding fails this cast.
        LandalioService landalioService = (LandalioService) featureComponent.hookRegistry.get();
        Gson errorMessageMapper = (Gson) appComponent.errorMessageMapperProvider.get();
        SessionManager2 sessionManager = (SessionManager2) appComponent.sessionManagerProvider.get();
        RentManager rentManager = (RentManager) appComponent.rentManagerProvider.get();
        PreferenceStore preferenceStore = AppComponent2.createPreferenceStore(appComponent);
        AppComponent2 featureAppComponent = featureComponent.appComponent;
        ScooterRepository itemRepository = (ScooterRepository) featureAppComponent.scooterRepositoryProvider.get();
        ActivityComponent featureActivityComponent = featureComponent.activityComponent;
        // provideAppHelper runs on the feature's activity component, so its WemoApplication cast
        // and null check apply here as well.
        AppCallbacks itemCallbacks = ActivityComponent.provideAppHelper(featureActivityComponent);
        ImageLoaderImpl itemImageLoader = AppComponent2.createImageLoader(featureAppComponent);
        MapItemRepository mapItemRepository = new MapItemRepository(itemRepository, itemCallbacks, itemImageLoader);
        TaggedHolder cacheHelper = appComponent.createCacheHelper();
        LocationTracker locationTracker = (LocationTracker) appComponent.locationTrackerProvider.get();
        MapLayerLoader mapLayerLoader = (MapLayerLoader) appComponent.mapLayerLoaderProvider.get();
        UserServiceStatusChecker userServiceStatusChecker = (UserServiceStatusChecker) appComponent.userServiceStatusCheckerProvider.get();
        AppUpdateManager appUpdateManager = (AppUpdateManager) appComponent.appUpdateManagerProvider.get();
        // A fresh ComponentContainer from this provider's own activity component, not the
        // feature's.
        ComponentContainer requestFactory = ActivityComponent.createRequestFactory(activityComponent);
        AnalyticsEventLogger networkChain = appComponent.createNetworkChain();
        ScooterRepository containerRepository = (ScooterRepository) featureAppComponent.scooterRepositoryProvider.get();
        SessionManager2 containerSessionManager = (SessionManager2) featureAppComponent.sessionManagerProvider.get();
        MultiTypeWrapper containerAppContext = AppComponent2.createAppContext(featureAppComponent);
        AppUpdateManager containerUpdateManager = (AppUpdateManager) featureAppComponent.appUpdateManagerProvider.get();
        // MapPresenter takes this slot as Any and never reads it (the release filled a merged
        // container with the repository, session, app context and update manager above).
        Object componentContainer = kotlin.Unit.INSTANCE;
        // The release passed a merged state holder here (kind 15); MapPresenter takes the slot as Any
        // and never reads it.
        Object stateHolder = kotlin.Unit.INSTANCE;
        WemoApplication trackerApplication = (WemoApplication) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(featureAppComponent.applicationContextModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(trackerApplication);
        MinevelEventTracker minevelEventTracker = new MinevelEventTracker(trackerApplication, 1);
        DisposableHolder disposableHolder = (DisposableHolder) appComponent.disposableHolderProvider.get();
        ScooterRepository callbackRepository = (ScooterRepository) featureAppComponent.scooterRepositoryProvider.get();
        ScooterApi callbackMarkerApi = AppComponent2.createMarkerApi(featureAppComponent);
        AppComponent2.createAppContext(featureAppComponent);
        MapRemoteRepository callbackMarkerController = new MapRemoteRepository(callbackRepository, callbackMarkerApi);
        // markerCallbacks wraps the second MapRemoteRepository, which is a different instance from
        // markerController.
        AppCallbacks markerCallbacks = new AppCallbacks(callbackMarkerController);
        // Requires the feature activity component's serviceProvider (index 7) to yield a
        // UserRemoteRepository and hookDispatcher (id 6) to yield a RequestFetcher; either
        // mismatch throws ClassCastException here.
        UserRemoteRepository userRemoteRepository = (UserRemoteRepository) featureActivityComponent.serviceProvider.get();
        RequestFetcher requestFetcher = (RequestFetcher) featureComponent.hookDispatcher.get();
        Dispatcher dispatcher = new Dispatcher(21, userRemoteRepository, requestFetcher);
        SwitchSettingRepository switchSettingRepository = (SwitchSettingRepository) appComponent.switchSettingRepositoryProvider.get();
        AppCallbacks animatorCallbacks = ActivityComponent.provideAppHelper(featureActivityComponent);
        ImageLoaderImpl animatorImageLoader = AppComponent2.createImageLoader(featureAppComponent);
        // Dispatchers.IO is a single shared dispatcher, so both MarkerAssets built below run their
        // work on the same one.
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        dagger.internal.Preconditions.checkNotNullFromProvides(coroutineDispatcher);
        MarkerAssets animatorController = new MarkerAssets(animatorCallbacks, animatorImageLoader, coroutineDispatcher);
        // markerAnimator wraps the first MarkerAssets; iconController, built next from its own
        // callbacks and image loader, goes to the presenter directly.
        MarkerAnimator markerAnimator = new MarkerAnimator(animatorController);
        AppCallbacks iconCallbacks = ActivityComponent.provideAppHelper(featureActivityComponent);
        ImageLoaderImpl iconImageLoader = AppComponent2.createImageLoader(featureAppComponent);
        dagger.internal.Preconditions.checkNotNullFromProvides(coroutineDispatcher);
        MarkerAssets iconController = new MarkerAssets(iconCallbacks, iconImageLoader, coroutineDispatcher);
        LocationState locationState = (LocationState) appComponent.locationStateProvider.get();
        PreferenceStore measurementPreferenceStore = AppComponent2.createPreferenceStore(featureAppComponent);
        // ReminderStore reads and writes through the feature app component's preference store.
        app.map.ReminderStore measurementStore = new app.map.ReminderStore(measurementPreferenceStore);
        UpdateSession updateSession = (UpdateSession) appComponent.updateSessionProvider.get();
        WemoApplication alarmApplication = (WemoApplication) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(alarmApplication);
        // Takes the application from appComponent's context module, not the feature one, and casts
        // it to WemoApplication.
        PromotionAlarmCanceller promotionAlarmCanceller = new PromotionAlarmCanceller(alarmApplication);
        BadgeStateHolder badgeStateHolder = (BadgeStateHolder) appComponent.badgeStateHolderProvider.get();
        // Argument order must follow MapPresenter's constructor exactly. For example,
        // componentContainer and stateHolder sit at positions 16 and 17, right after networkChain
        // at 15.
        return new MapPresenter(scooterRepository, markerController, landalioService, errorMessageMapper,
                sessionManager, rentManager, preferenceStore, mapItemRepository, cacheHelper, locationTracker,
                mapLayerLoader, userServiceStatusChecker, appUpdateManager, requestFactory, networkChain,
                componentContainer, stateHolder, minevelEventTracker, disposableHolder, markerCallbacks, dispatcher,
                switchSettingRepository, markerAnimator, iconController, locationState, measurementStore,
                updateSession, promotionAlarmCanceller, badgeStateHolder);
      }
      // Reached through FeatureComponent2.hookRegistry, whose SingleCheck wrapper keeps one
      // LandalioService per feature component once the first value is cached.
      case 5: {// app.data.continuations.LandalioService
        return new LandalioService(
                AppComponent2.lookupServiceE(appComponent),
                AppComponent2.createSessionStore(appComponent)        );
      }
      // Reached through hookDispatcher. Retrofit.create returns a proxy implementing OrderApi, and
      // the not-null check guards that result before it is wrapped.
      case 6: {// app.data.continuations.RequestFetcher
        // OrderApi is created from whatever retrofitProvider supplies, cast to Retrofit.
        OrderApi orderApi = ((retrofit2.Retrofit) appComponent.retrofitProvider.get()).create(OrderApi.class);
        dagger.internal.Preconditions.checkNotNullFromProvides(orderApi);
        return new RequestFetcher(orderApi);
      }
      // Needs no dependencies, so each call simply returns a new ChannelPair.
      case 7: {// app.map.ChannelPair
        return new ChannelPair(        );
      }
      case 8: {// app.quest.QuestListModel
        return new QuestListModel(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get()        );
      }
      case 9: {// app.quest.QuestListModelFactory
        return new QuestListModelFactory(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (Gson) appComponent.errorMessageMapperProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                appComponent.createNetworkChain()        );
      }
      // Gathers the notification center's collaborators first. Each call gets its own Debouncer,
      // so debouncing state is never shared between presenters.
      case 10: {// app.notificationcenter.NotificationCenterPresenter
        ScooterRepository scooterRepository = (ScooterRepository) appComponent.scooterRepositoryProvider.get();
        NotificationHelper webHelper = appComponent.createWebHelper();
        PreferenceStore preferenceStore = AppComponent2.createPreferenceStore(appComponent);
        BadgeStateHolder badgeStateHolder = (BadgeStateHolder) appComponent.badgeStateHolderProvider.get();
        ScooterRepository factoryRepository = (ScooterRepository) featureComponent.appComponent.scooterRepositoryProvider.get();
        // The presenter's read-marking debouncer (app.timing.Debouncer).
        Debouncer factory = new Debouncer();
        AnalyticsEventLogger networkChain = appComponent.createNetworkChain();
        return new NotificationCenterPresenter(scooterRepository, webHelper, preferenceStore, badgeStateHolder,
                factory, networkChain);
      }
      // Wraps this provider itself. FeatureComponent2 keeps it under SingleCheck as
      // componentHolder, so later reads return the holder cached for this id-11 instance.
      case 11: {// app.di.ComponentHolder
        return new ComponentHolder(this);
      }
      // The MultiRoleHolder pairs the feature app component's session manager with the
      // RequestFetcher from hookDispatcher (id 6), so this case shares that fetcher with the map
      // presenter from case 4.
      case 12: {// app.payment.PaymentViewModel
        return new PaymentViewModel(
                new MultiRoleHolder(
                (SessionManager2) featureComponent.appComponent.sessionManagerProvider.get(),
                (RequestFetcher) featureComponent.hookDispatcher.get()),
                (ResetNotifier) appComponent.resetNotifierProvider.get(),
                AppComponent2.createImageLoader(appComponent)        );
      }
      // Gets its payment repositories through a new ComponentContainer from the activity component
      // rather than one by one.
      case 13: {// app.payment.info.PaymentPresenter
        return new PaymentPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (SessionManager2) appComponent.sessionManagerProvider.get(),
                ActivityComponent.createRequestFactory(activityComponent),
                appComponent.createNetworkChain()        );
      }
      case 14: {// app.point.detail.PointProductListPresenter
        return new PointProductListPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (Gson) appComponent.errorMessageMapperProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                appComponent.createNetworkChain()        );
      }
      case 15: {// app.point.detail.PointPresenter
        return new PointPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                appComponent.createNetworkChain()        );
      }
      case 16: {// app.point.detail.PointDetailPresenter
        return new PointDetailPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                appComponent.createNetworkChain()        );
      }
      case 17: {// app.coupon.CouponDetailPresenter
        return new CouponDetailPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                appComponent.createNetworkChain()        );
      }
      case 18: {// app.coupon.CouponPresenter
        return new CouponPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                AppComponent2.createImageLoader(appComponent),
                appComponent.createNetworkChain()        );
      }
      case 19: {// app.point.history.PointHistoryPresenter
        return new PointHistoryPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                appComponent.createNetworkChain()        );
      }
      // Provider values are cast on read, so a mismatched VipSubscriptionController binding fails
      // only when this case first runs.
      case 20: {// app.subscription.SubscriptionArgs
        return new SubscriptionArgs(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (VipSubscriptionController) appComponent.vipSubscriptionControllerProvider.get()        );
      }
      case 21: {// app.subscription.PlanPresenter
        return new PlanPresenter(
                (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
                (SessionManager2) appComponent.sessionManagerProvider.get(),
                appComponent.createNetworkChain(),
                (VipSubscriptionController) appComponent.vipSubscriptionControllerProvider.get()        );
      }
      // Needs only a network chain, which createNetworkChain builds afresh on each call.
      case 22: {// app.tutorial.TutorialPresenter
        return new TutorialPresenter(
                appComponent.createNetworkChain()        );
      }
      // Reports an id outside 0 to 22 with the id as the message, so a wrong id fails on first use
      // instead of returning null.
      default: throw new AssertionError(bindingId);
    }
  }
}

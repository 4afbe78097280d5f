/*
 * Holds the application-wide object graph as one Provider field per binding. Each field is a
 * ComponentProvider whose integer id picks the constructor in ComponentProvider.get, wrapped in
 * DoubleCheck or SingleCheck so the object is built on the first get() and cached after that. A
 * second set of fields aliases those same Provider objects under the names other components read
 * them by, so every alias of a field returns that field's one instance. Nothing is built in init;
 * construction happens when a consumer, injectWemoApplication or another binding first calls
 * get(), and each binding may pull in others. The create* and lookupService* methods, and the
 * companion wrappers around them, build a new object on every call, reusing the cached providers
 * only for shared pieces such as Gson, Retrofit and the repositories.
 */
package app.di

import api.LandalioApi
import api.ScooterApi
import api.UserApi
import app.analytics.LoggerHolder
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.MinevelEventTracker
import app.core.AppsFlyerTracker
import app.core.NotificationHelper
import app.core.PreferenceStore
import app.core.ScooterRepository
import app.core.UploadPartFactory
import app.data.Dispatcher
import app.input.TaggedHolder
import app.payment5.CardRepository
import app.payment5.LinePayManager
import app.share.ComponentContainer
import app.tracking.AppOpenTracker
import com.lanvoza.WemoApplication
import com.lanvoza.model.ImageLoaderImpl
import app.paging.MultiTypeWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import retrofit2.Retrofit

/**
 * The context module is the only constructor input. Every binding that needs the application casts
 * its b to WemoApplication, which throws ClassCastException for any other type, and then passes
 * the result through Preconditions.checkNotNullFromProvides.
 */
public class AppComponent2(
  @JvmField public val context: ApplicationContextModule
) : AndroidJsBridge, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
  @JvmField
  public val self: AppComponent2 = this

  /**
   * The Gson from NetworkModule.createGson (id 2), which many bindings read; it is also exposed as
   * errorMessageMapperProvider and appSettingsProvider.
   */
  @JvmField
  public val gson: Provider<Any>

  /**
   * The one TokenState (id 7). ApiClient receives it twice, once directly and once inside its
   * AuthInterceptor, and SessionManager2 and FcmTokenManager hold the same object.
   */
  @JvmField
  public val preferences: Provider<Any>

  /**
   * The ApiClient (id 6). The Retrofit (id 5) and RemoteRentRepository (id 4) bindings take this
   * provider as a dagger.Lazy instead of an instance.
   */
  @JvmField
  public val httpClient: Provider<Any>

  /**
   * The Retrofit (id 5). Each lookupService* method and the WeMoService and VipApi bindings call
   * create on this one cached instance.
   */
  @JvmField
  public val retrofit: Provider<Any>

  /**
   * The RemoteRentRepository (id 4), which every reader casts to ScooterRepository; its first
   * get() also builds Retrofit and ApiClient.
   */
  @JvmField
  public val dataSource: Provider<Any>

  /**
   * LocalStore (id 9), read by RentManager (id 8).
   */
  @JvmField
  public val localStore: Provider<Any>

  /**
   * RentManager (id 8), shared by SessionManager2 and the rentManagerProvider and
   * paymentRepositoryProvider aliases.
   */
  @JvmField
  public val syncRepo: Provider<Any>

  /**
   * BadgeStateHolder (id 10); SessionManager2 takes this same instance.
   */
  @JvmField
  public val configStore: Provider<Any>

  /**
   * SessionManager2 (id 3); injectWemoApplication, AppsFlyerTracker and four aliases all resolve
   * to this one instance.
   */
  @JvmField
  public val bookingRepo: Provider<Any>

  /**
   * AppsFlyerTracker (id 1), held under SingleCheck. Building it builds SessionManager2 first, and
   * createNetworkChain reads it for every new AnalyticsEventLogger.
   */
  @JvmField
  public val analytics: Provider<Any>

  /**
   * LoggerHolder (id 11), the last argument of every AnalyticsEventLogger that createNetworkChain
   * builds.
   */
  @JvmField
  public val connectivity: Provider<Any>

  /**
   * DeepLinkHandler (id 0), exposed as passRepositoryProvider.
   */
  @JvmField
  public val trackingService: Provider<Any>

  /**
   * DisposableHolder (id 13), shared by FcmTokenManager and disposableHolderProvider.
   */
  @JvmField
  public val sessionHolder: Provider<Any>

  /**
   * FcmTokenManager (id 12), held under SingleCheck; no alias refers to it.
   */
  @JvmField
  public val profileRepo: Provider<Any>

  /**
   * RecaptchaHelper (id 14), exposed as pushTokenStoreProvider.
   */
  @JvmField
  public val notifier: Provider<Any>

  /**
   * LocationTracker (id 15), exposed as locationTrackerProvider and promotionRepositoryProvider.
   */
  @JvmField
  public val locationRepo: Provider<Any>

  /**
   * MapLayerLoader (id 16), exposed under three alias names.
   */
  @JvmField
  public val prefetcher: Provider<Any>

  /**
   * LinePayManager (id 17). Its initialize() runs once, when it is first built; every
   * ComponentContainer shares it.
   */
  @JvmField
  public val fileStore: Provider<Any>

  /**
   * CardRepository (id 18), shared by every ComponentContainer.
   */
  @JvmField
  public val fileCache: Provider<Any>

  /**
   * AdvertiserIdHolder (id 19); no alias refers to it.
   */
  @JvmField
  public val paymentRepo: Provider<Any>

  /**
   * ResetNotifier (id 20), exposed as resetNotifierProvider and walletRepositoryProvider.
   */
  @JvmField
  public val bleScanner: Provider<Any>

  /**
   * VipRepository (id 22), held under SingleCheck. VipSubscriptionController and
   * configDataSourceProvider read it.
   */
  @JvmField
  public val mapService: Provider<Any>

  /**
   * VipSubscriptionController (id 21).
   */
  @JvmField
  public val routeRepo: Provider<Any>

  /**
   * AppUpdateManager (id 23), which UpdateSession (id 27) also reads.
   */
  @JvmField
  public val settingsRepo: Provider<Any>

  /**
   * UserServiceStatusChecker (id 24).
   */
  @JvmField
  public val logoutUseCase: Provider<Any>

  /**
   * SwitchSettingRepository (id 25).
   */
  @JvmField
  public val pushHandler: Provider<Any>

  /**
   * LocationState (id 26).
   */
  @JvmField
  public val cache: Provider<Any>

  /**
   * UpdateSession (id 27).
   */
  @JvmField
  public val syncManager: Provider<Any>

  init  {
    // gson, analytics, profileRepo and mapService go through SingleCheck.provider; every other field goes
    // through DoubleCheck.provider. Keep the wrapper when moving or renumbering a line.
    this.gson = SingleCheck.provider<Any>(ComponentProvider(this, 2))
    // Neither wrapper calls ComponentProvider.get here, so these lines need not follow dependency
    // order. They only have to finish before the first get(), because each ComponentProvider reads
    // the component's fields while building.
    this.preferences = DoubleCheck.provider<Any>(ComponentProvider(this, 7))
    this.httpClient = DoubleCheck.provider<Any>(ComponentProvider(this, 6))
    this.retrofit = DoubleCheck.provider<Any>(ComponentProvider(this, 5))
    this.dataSource = DoubleCheck.provider<Any>(ComponentProvider(this, 4))
    this.localStore = DoubleCheck.provider<Any>(ComponentProvider(this, 9))
    this.syncRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 8))
    this.configStore = DoubleCheck.provider<Any>(ComponentProvider(this, 10))
    this.bookingRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 3))
    // SingleCheck caches its first result without locking, so two threads that both call get()
    // before a result is stored can each build an AppsFlyerTracker. The DoubleCheck fields lock
    // and build once.
    this.analytics = SingleCheck.provider<Any>(ComponentProvider(this, 1))
    this.connectivity = DoubleCheck.provider<Any>(ComponentProvider(this, 11))
    this.trackingService = DoubleCheck.provider<Any>(ComponentProvider(this, 0))
    this.sessionHolder = DoubleCheck.provider<Any>(ComponentProvider(this, 13))
    this.profileRepo = SingleCheck.provider<Any>(ComponentProvider(this, 12))
    this.notifier = DoubleCheck.provider<Any>(ComponentProvider(this, 14))
    this.locationRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 15))
    this.prefetcher = DoubleCheck.provider<Any>(ComponentProvider(this, 16))
    this.fileStore = DoubleCheck.provider<Any>(ComponentProvider(this, 17))
    this.fileCache = DoubleCheck.provider<Any>(ComponentProvider(this, 18))
    this.paymentRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 19))
    this.bleScanner = DoubleCheck.provider<Any>(ComponentProvider(this, 20))
    this.mapService = SingleCheck.provider<Any>(ComponentProvider(this, 22))
    this.routeRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 21))
    this.settingsRepo = DoubleCheck.provider<Any>(ComponentProvider(this, 23))
    this.logoutUseCase = DoubleCheck.provider<Any>(ComponentProvider(this, 24))
    this.pushHandler = DoubleCheck.provider<Any>(ComponentProvider(this, 25))
    this.cache = DoubleCheck.provider<Any>(ComponentProvider(this, 26))
    this.syncManager = DoubleCheck.provider<Any>(ComponentProvider(this, 27))
  }

  // The names the activity, fragment and view-model components read these bindings by.
  @JvmField public val scooterRepositoryProvider: Provider<Any> = dataSource // ScooterRepository
  /**
   * Each alias holds the same Provider object as its source field, so it shares that field's
   * cached instance. The aliases are declared after init and so copy providers already assigned
   * there. For example, sessionManagerProvider, bookingRepository, rideRepositoryProvider and
   * currentUserManagerProvider all return the SessionManager2 that injectWemoApplication stores.
   */
  @JvmField public val sessionManagerProvider: Provider<Any> = bookingRepo // SessionManager2
  @JvmField public val bookingRepository: Provider<Any> = bookingRepo // SessionManager2
  @JvmField public val errorMessageMapperProvider: Provider<Any> = gson // Gson
  @JvmField public val badgeStateHolderProvider: Provider<Any> = configStore // BadgeStateHolder
  @JvmField public val appUpdateManagerProvider: Provider<Any> = settingsRepo // AppUpdateManager
  @JvmField public val vipSubscriptionControllerProvider: Provider<Any> = routeRepo // VipSubscriptionController
  @JvmField public val switchSettingRepositoryProvider: Provider<Any> = pushHandler // SwitchSettingRepository
  @JvmField public val resetNotifierProvider: Provider<Any> = bleScanner // ResetNotifier
  @JvmField public val locationTrackerProvider: Provider<Any> = locationRepo // LocationTracker
  @JvmField public val linePayManagerProvider: Provider<Any> = fileStore // LinePayManager
  @JvmField public val cardRepositoryProvider: Provider<Any> = fileCache // CardRepository
  @JvmField public val disposableHolderProvider: Provider<Any> = sessionHolder // DisposableHolder
  @JvmField public val userServiceStatusCheckerProvider: Provider<Any> = logoutUseCase // UserServiceStatusChecker
  @JvmField public val updateSessionProvider: Provider<Any> = syncManager // UpdateSession
  @JvmField public val tokenState: Provider<Any> = preferences // TokenState
  @JvmField public val supportConfigProvider: Provider<Any> = analytics // AppsFlyerTracker (the help-center config)
  @JvmField public val rentManagerProvider: Provider<Any> = syncRepo // RentManager
  @JvmField public val mapLayerLoaderProvider: Provider<Any> = prefetcher // MapLayerLoader
  @JvmField public val prefetchRepository: Provider<Any> = prefetcher // MapLayerLoader
  @JvmField public val locationStateProvider: Provider<Any> = cache // LocationState
  @JvmField public val retrofitProvider: Provider<Any> = retrofit // Retrofit

  /**
   * applicationContextModule, appContext and applicationModule are three names for the same
   * constructor argument.
   */
  @JvmField public val applicationContextModule: ApplicationContextModule = context

  @JvmField public val appContext: ApplicationContextModule = context

  // The names ServiceFactory (the view-model graph) reads these bindings by.
  @JvmField public val rideRepositoryProvider: Provider<Any> = bookingRepo // SessionManager2
  @JvmField public val accountRepositoryProvider: Provider<Any> = dataSource // ScooterRepository
  @JvmField public val locationRepositoryProvider: Provider<Any> = prefetcher // MapLayerLoader
  @JvmField public val verificationRepositoryProvider: Provider<Any> = routeRepo // VipSubscriptionController
  @JvmField public val walletRepositoryProvider: Provider<Any> = bleScanner // ResetNotifier
  @JvmField public val applicationModule: ApplicationContextModule = context
  @JvmField public val serviceBuilderProvider: Provider<Any> = retrofit // Retrofit
  @JvmField public val configDataSourceProvider: Provider<Any> = mapService // VipRepository
  @JvmField public val pushTokenStoreProvider: Provider<Any> = notifier // RecaptchaHelper
  @JvmField public val appSettingsProvider: Provider<Any> = gson // Gson (AppSettings / ErrorMessageMapper slot)
  @JvmField public val promotionRepositoryProvider: Provider<Any> = locationRepo // LocationTracker (ParkingController arg 3)
  @JvmField public val paymentRepositoryProvider: Provider<Any> = syncRepo // RentManager
  /**
   * parkingRepositoryProvider and supportConfigProvider are both the analytics provider, so they
   * return the same AppsFlyerTracker once it is cached.
   */
  @JvmField public val parkingRepositoryProvider: Provider<Any> = analytics // AppsFlyerTracker (DeepLinkRouter attribution)
  @JvmField public val mapRepositoryProvider: Provider<Any> = configStore // BadgeStateHolder
  @JvmField public val passRepositoryProvider: Provider<Any> = trackingService // DeepLinkHandler (OneLink links)
  /** One per app: DeepLinkRouter asks the map tab to reset through it; the map tab listens on its resets. */
  @JvmField public val mapTabNavigator: app.core.MapTabNavigator = app.core.MapTabNavigator()
  // The names StartupFragment reads these bindings by.
  @JvmField public val currentUserManagerProvider: Provider<Any> = bookingRepo // SessionManager2
  @JvmField public val weMoServiceCheckerProvider: Provider<Any> = logoutUseCase // UserServiceStatusChecker
  @JvmField public val appConfigCheckerProvider: Provider<Any> = settingsRepo // AppUpdateManager

  /** The analytics front the view models log through (a new one per call, as createNetworkChain). */
  public fun analytics(): AnalyticsEventLogger = createNetworkChain()

  /** The remote-config/saved-zone holder the view models read (createCacheHelper). */
  public fun sessionState(): TaggedHolder = createCacheHelper()

  /** The notification/purchase helper the view models take as their feature switch (createWebHelper). */
  public fun featureFlags(): NotificationHelper = createWebHelper()

  /** The marketing-SDK event tracker (createNotificationHelper). */
  public fun eventLogger(): MinevelEventTracker = createNotificationHelper()

  /**
   * Builds a new AppOpenTracker on every call; SessionManager2 (id 3) takes one for its
   * AppSettings.
   */
  public fun createBleHelper(): AppOpenTracker {
    val application = context.b as WemoApplication
    Preconditions.checkNotNullFromProvides(application)
    return AppOpenTracker(
      application)
  }

  /**
   * Builds a new MinevelEventTracker on every call, so each AnalyticsEventLogger and the
   * SessionManager2 get separate trackers.
   */
  public fun createNotificationHelper(): MinevelEventTracker {
    val application = context.b as WemoApplication
    Preconditions.checkNotNullFromProvides(application)
    return MinevelEventTracker(
      application,
      0)
  }

  /** The notification permission screen's preference store (GeneratedFragmentBase 26). */
  public fun createPermissionHelper(): PreferenceStore = createPreferenceStore(this)

  /**
   * Builds a new NotificationHelper on every call; featureFlags(), the companion's
   * createNotificationHelper and UpdateSession (id 27) each get their own.
   */
  public fun createWebHelper(): NotificationHelper {
    val application = context.b as WemoApplication
    Preconditions.checkNotNullFromProvides(application)
    return NotificationHelper(
      application,
      0)
  }

  /**
   * Builds a new TaggedHolder around the shared Gson on every call; sessionState(),
   * AppUpdateManager (id 23) and LocationState (id 26) use it.
   */
  public fun createCacheHelper(): TaggedHolder {
    return TaggedHolder(gson.`get`() as Gson)
  }

  /**
   * Builds a new AnalyticsEventLogger on each call from the cached AppsFlyerTracker, a new
   * Dispatcher over that tracker, a new MinevelEventTracker and the shared LoggerHolder. The first
   * call builds the AppsFlyerTracker, and with it SessionManager2, ScooterRepository, Retrofit and
   * ApiClient.
   */
  public fun createNetworkChain(): AnalyticsEventLogger {
    return AnalyticsEventLogger(
      analytics.`get`() as AppsFlyerTracker,
      Dispatcher(analytics.`get`() as AppsFlyerTracker),
      createNotificationHelper(),
      connectivity.`get`() as LoggerHolder
    )
  }

  /**
   * Fills the Application's fields when it is created: its session is binding 3.
   */
  override fun injectWemoApplication(application: WemoApplication) {
    // The first get() on bookingRepo builds SessionManager2 together with everything it reads:
    // Gson, ScooterRepository, Retrofit, ApiClient, TokenState, RentManager, LocalStore and
    // BadgeStateHolder. Injecting the Application therefore constructs the network stack, and
    // later calls reuse the cached instance.
    application.sessionManager = bookingRepo.`get`() as app.core.SessionManager2
  }

  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  /**
   * Each call returns a new builder holding this component, so child components read the same
   * cached providers; serviceComponentBuilder works the same way.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
    RetainedComponentBuilder(this)

  override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilderImpl(this)

  /**
   * These helpers take the component as an argument and, like the instance create* methods, return
   * a new object on every call; several are extra names for the same factory.
   */
  public companion object {
    /** The scooter API the map's marker repository talks to (= lookupServiceG). */
    @JvmStatic
    public fun createMarkerApi(component: AppComponent2): ScooterApi = lookupServiceG(component)

    /** The notification permission screen's notification helper (GeneratedFragmentBase 26; = createWebHelper). */
    @JvmStatic
    public fun createNotificationHelper(component: AppComponent2): NotificationHelper = component.createWebHelper()

    /** ActivityInjector's names for the web bridge / photo picker bindings. */
    @JvmStatic
    public fun provideImageLoader(component: AppComponent2): ImageLoaderImpl = createImageLoader(component)

    @JvmStatic
    public fun providePreferenceManager(component: AppComponent2): PreferenceStore = createPreferenceStore(component)

    @JvmStatic
    public fun provideBridgeState(component: AppComponent2): MultiTypeWrapper = createAppContext(component)

    // New ImageLoaderImpl per call; provideImageLoader and imageLoader both delegate here.
    @JvmStatic
    public fun createImageLoader(component: AppComponent2): ImageLoaderImpl {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      return ImageLoaderImpl(
        application)
    }

    // Retrofit.create returns a new ScooterApi proxy on each call, all backed by the one cached
    // Retrofit. The first call builds Retrofit and Gson, but not ApiClient.
    @JvmStatic
    public fun lookupServiceG(component: AppComponent2): ScooterApi {
      val scooterApi = (component.retrofit.`get`() as Retrofit).create(
          ScooterApi::class.java)
      Preconditions.checkNotNullFromProvides(scooterApi)
      return scooterApi
    }

    // Builds a new ComponentContainer per call around three shared singletons. The first call also
    // builds ScooterRepository, LinePayManager (running its initialize() once) and CardRepository.
    @JvmStatic
    public fun createSyncCoordinator(component: AppComponent2): ComponentContainer {
      return ComponentContainer(
        component.dataSource.`get`() as ScooterRepository,
        component.fileStore.`get`() as LinePayManager, component.fileCache.`get`() as
          CardRepository)
    }

    // New UploadPartFactory per call; RemoteRentRepository (id 4) takes one.
    @JvmStatic
    public fun createSessionStore(component: AppComponent2): UploadPartFactory {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      return UploadPartFactory(
        application)
    }

    /**
     * Returns a new MultiTypeWrapper around the application; ApiClient keeps it as its session store.
     */
    @JvmStatic
    public fun createAppContext(component: AppComponent2): MultiTypeWrapper {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      return MultiTypeWrapper(
        application)
    }

    // Same pattern as lookupServiceG, here for UserApi.
    @JvmStatic
    public fun lookupServiceI(component: AppComponent2): UserApi {
      val userApi = (component.retrofit.`get`() as Retrofit).create(
          UserApi::class.java)
      Preconditions.checkNotNullFromProvides(userApi)
      return userApi
    }

    // Same pattern as lookupServiceG, here for LandalioApi.
    @JvmStatic
    public fun lookupServiceE(component: AppComponent2): LandalioApi {
      val landalioApi = (component.retrofit.`get`() as Retrofit).create(
          LandalioApi::class.java)
      Preconditions.checkNotNullFromProvides(landalioApi)
      return landalioApi
    }

    // Builds a new ErrorMapper per call over the instance that FirebaseCrashlytics.getInstance()
    // returns.
    @JvmStatic
    public fun createDataBridge(component: AppComponent2): ErrorMapper {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val instance = FirebaseCrashlytics.getInstance(
        )
      return ErrorMapper(
        application,
        instance)
    }

    // Builds a new PreferenceStore per call over the shared Gson. Each caller (LocalStore,
    // LocationTracker, LinePayManager, CardRepository, SessionManager2, AppsFlyerTracker,
    // FcmTokenManager) therefore holds its own PreferenceStore object.
    @JvmStatic
    public fun createPreferenceStore(component: AppComponent2): PreferenceStore {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val gson = component.gson.`get`() as Gson
      return PreferenceStore(
        application,
        gson)
    }

    /** The view models' PreferenceStore (createPreferenceStore). */
    @JvmStatic
    public fun userPreferences(component: AppComponent2): PreferenceStore = createPreferenceStore(component)

    /** The view models' error mapper (createDataBridge). */
    @JvmStatic
    public fun sharedDependencies(component: AppComponent2): ErrorMapper = createDataBridge(component)

    /** The multipart body factory the remote repositories upload with (createSessionStore). */
    @JvmStatic
    public fun deviceIdentity(component: AppComponent2): UploadPartFactory = createSessionStore(component)

    /** The user API (lookupServiceI). */
    @JvmStatic
    public fun userApi(component: AppComponent2): UserApi = lookupServiceI(component)

    /** The image loader (createImageLoader). */
    @JvmStatic
    public fun imageLoader(component: AppComponent2): ImageLoaderImpl = createImageLoader(component)

    /** The payment sign-in container (app.share.ComponentContainer, createSyncCoordinator). */
    @JvmStatic
    public fun deviceInfo(component: AppComponent2): ComponentContainer = createSyncCoordinator(component)

    /** The Landalio (vehicle) API (lookupServiceE). */
    @JvmStatic
    public fun vehicleApi(component: AppComponent2): LandalioApi = lookupServiceE(component)
  }
}

/** The Application the module was built with (ServiceFactory reads `applicationModule.application`). */
public val ApplicationContextModule.application: android.app.Application
  get() = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this)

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

/**
 * Owns the shared bindings. Each field wraps a ComponentProvider whose id selects a case in
 * ComponentProvider.get.
 */
public class AppComponent2(
  @JvmField public val context: Z2.g0_2
) : AndroidJsBridge, Qc.b_2, Zc.a_2, cd.c_2, cd.h_2,
    ed.a_2 {
  @JvmField
  public val self: AppComponent2 = this

  @JvmField
  public val gson: fd.e_2<Any>

  @JvmField
  public val preferences: fd.e_2<Any>

  @JvmField
  public val httpClient: fd.e_2<Any>

  @JvmField
  public val retrofit: fd.e_2<Any>

  @JvmField
  public val dataSource: fd.e_2<Any>

  @JvmField
  public val localStore: fd.e_2<Any>

  @JvmField
  public val syncRepo: fd.e_2<Any>

  @JvmField
  public val configStore: fd.e_2<Any>

  @JvmField
  public val bookingRepo: fd.e_2<Any>

  @JvmField
  public val analytics: fd.e_2<Any>

  @JvmField
  public val connectivity: fd.e_2<Any>

  @JvmField
  public val trackingService: fd.e_2<Any>

  @JvmField
  public val sessionHolder: fd.e_2<Any>

  @JvmField
  public val profileRepo: fd.e_2<Any>

  @JvmField
  public val notifier: fd.e_2<Any>

  @JvmField
  public val locationRepo: fd.e_2<Any>

  @JvmField
  public val prefetcher: fd.e_2<Any>

  @JvmField
  public val fileStore: fd.e_2<Any>

  @JvmField
  public val fileCache: fd.e_2<Any>

  @JvmField
  public val paymentRepo: fd.e_2<Any>

  @JvmField
  public val bleScanner: fd.e_2<Any>

  @JvmField
  public val mapService: fd.e_2<Any>

  @JvmField
  public val routeRepo: fd.e_2<Any>

  @JvmField
  public val settingsRepo: fd.e_2<Any>

  @JvmField
  public val logoutUseCase: fd.e_2<Any>

  @JvmField
  public val pushHandler: fd.e_2<Any>

  @JvmField
  public val cache: fd.e_2<Any>

  @JvmField
  public val syncManager: fd.e_2<Any>

  /**
   * A ComponentProvider only stores this component and its id; it reads dependencies from these
   * fields when its get() runs. The field order here therefore need not follow dependency order,
   * as long as nothing is resolved during construction.
   */
  init  {
    // gson, analytics, profileRepo and mapService go through fd.g_2.b; every other field goes
    // through fd.a_2.b. Keep the wrapper when moving or renumbering a line.
    this.gson = fd.g_2.b(ComponentProvider(this, 2))
    this.preferences = fd.a_2.b(ComponentProvider(this, 7))
    this.httpClient = fd.a_2.b(ComponentProvider(this, 6))
    this.retrofit = fd.a_2.b(ComponentProvider(this, 5))
    this.dataSource = fd.a_2.b(ComponentProvider(this, 4))
    this.localStore = fd.a_2.b(ComponentProvider(this, 9))
    this.syncRepo = fd.a_2.b(ComponentProvider(this, 8))
    this.configStore = fd.a_2.b(ComponentProvider(this, 10))
    // Readers cast bookingRepo to SessionManager2, which id 3 builds. The id and those casts must
    // change together.
    this.bookingRepo = fd.a_2.b(ComponentProvider(this, 3))
    this.analytics = fd.g_2.b(ComponentProvider(this, 1))
    this.connectivity = fd.a_2.b(ComponentProvider(this, 11))
    this.trackingService = fd.a_2.b(ComponentProvider(this, 0))
    this.sessionHolder = fd.a_2.b(ComponentProvider(this, 13))
    this.profileRepo = fd.g_2.b(ComponentProvider(this, 12))
    this.notifier = fd.a_2.b(ComponentProvider(this, 14))
    this.locationRepo = fd.a_2.b(ComponentProvider(this, 15))
    this.prefetcher = fd.a_2.b(ComponentProvider(this, 16))
    this.fileStore = fd.a_2.b(ComponentProvider(this, 17))
    this.fileCache = fd.a_2.b(ComponentProvider(this, 18))
    this.paymentRepo = fd.a_2.b(ComponentProvider(this, 19))
    this.bleScanner = fd.a_2.b(ComponentProvider(this, 20))
    this.mapService = fd.g_2.b(ComponentProvider(this, 22))
    this.routeRepo = fd.a_2.b(ComponentProvider(this, 21))
    this.settingsRepo = fd.a_2.b(ComponentProvider(this, 23))
    this.logoutUseCase = fd.a_2.b(ComponentProvider(this, 24))
    this.pushHandler = fd.a_2.b(ComponentProvider(this, 25))
    this.cache = fd.a_2.b(ComponentProvider(this, 26))
    this.syncManager = fd.a_2.b(ComponentProvider(this, 27))
  }

  /**
   * Builds a new AppOpenTracker on every call; nothing here is cached between callers.
   */
  public fun createBleHelper(): AppOpenTracker {
    val application = context.b as WemoApplication
    P9.a_2.e(application)
    return AppOpenTracker(
      application)
  }

  public fun createNotificationHelper(): MinevelEventTracker {
    val application = context.b as WemoApplication
    P9.a_2.e(application)
    return MinevelEventTracker(
      application,
      0)
  }

  public fun createWebHelper(): NotificationHelper {
    val application = context.b as WemoApplication
    P9.a_2.e(application)
    return NotificationHelper(
      application,
      0)
  }

  /**
   * Creates a new TaggedHolder around the gson binding on each call.
   */
  public fun createCacheHelper(): TaggedHolder {
    return TaggedHolder(gson.`get`() as F9.m_2)
  }

  /**
   * analytics is read twice, once for the logger and once for its Dispatcher. Resolving it builds
   * AppsFlyerTracker, which needs bookingRepo, so no binding that SessionManager2 depends on may
   * call this.
   */
  public fun createNetworkChain(): AnalyticsEventLogger {
    return AnalyticsEventLogger(
      analytics.`get`() as AppsFlyerTracker,
      Dispatcher(analytics.`get`() as AppsFlyerTracker),
      createNotificationHelper(),
      connectivity.`get`() as LoggerHolder
    )
  }

  public companion object {
    @JvmStatic
    public fun createImageLoader(component: AppComponent2): ImageLoaderImpl {
      val application = component.context.b as WemoApplication
      P9.a_2.e(application)
      return ImageLoaderImpl(
        application)
    }

    /**
     * Each lookup resolves retrofit (id 5), and through it httpClient and gson.
     */
    @JvmStatic
    public fun lookupServiceG(component: AppComponent2): ScooterApi {
      val scooterApi = (component.retrofit.`get`() as cg.S_2).b(
          ScooterApi::class.java)
      P9.a_2.e(scooterApi)
      return scooterApi
    }

    /**
     * Resolves dataSource (4), fileStore (17) and fileCache (18); none of those bindings may call
     * this.
     */
    @JvmStatic
    public fun createSyncCoordinator(component: AppComponent2): ComponentContainer {
      return ComponentContainer(
        component.dataSource.`get`() as ScooterRepository,
        component.fileStore.`get`() as LinePayManager, component.fileCache.`get`() as
          CardRepository)
    }

    @JvmStatic
    public fun createSessionStore(component: AppComponent2): UploadPartFactory {
      val application = component.context.b as WemoApplication
      P9.a_2.e(application)
      return UploadPartFactory(
        application)
    }

    /**
     * Returns a new Z2.g0_2 around the application, distinct from the component's own context.
     */
    @JvmStatic
    public fun createAppContext(component: AppComponent2): Z2.g0_2 {
      val application = component.context.b as WemoApplication
      P9.a_2.e(application)
      return Z2.g0_2(
        application)
    }

    @JvmStatic
    public fun lookupServiceI(component: AppComponent2): UserApi {
      val userApi = (component.retrofit.`get`() as cg.S_2).b(
          UserApi::class.java)
      P9.a_2.e(userApi)
      return userApi
    }

    @JvmStatic
    public fun lookupServiceE(component: AppComponent2): LandalioApi {
      val landalioApi = (component.retrofit.`get`() as cg.S_2).b(
          LandalioApi::class.java)
      P9.a_2.e(landalioApi)
      return landalioApi
    }

    @JvmStatic
    public fun createDataBridge(component: AppComponent2): ArrowDirection {
      val application = component.context.b as WemoApplication
      P9.a_2.e(application)
      val instance = C8.d_2.a(
        )
      return ArrowDirection(
        application,
        instance)
    }

    /**
     * Returns a new PreferenceStore on every call, always built with the gson binding. Bindings 1,
     * 3, 9, 12, 15, 17 and 18 each hold their own instance.
     */
    @JvmStatic
    public fun createPreferenceStore(component: AppComponent2): PreferenceStore {
      val application = component.context.b as WemoApplication
      P9.a_2.e(application)
      val gson = component.gson.`get`() as F9.m_2
      return PreferenceStore(
        application,
        gson)
    }
  }
}

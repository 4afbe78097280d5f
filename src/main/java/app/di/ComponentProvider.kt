/*
 * Builds the object for one binding of AppComponent2. A ComponentProvider pairs the component with
 * an id, and get() switches on that id to construct one dependency, reading its own inputs from
 * the component's cached provider fields or from its per-call factory methods. AppComponent2 wraps
 * every ComponentProvider in DoubleCheck or SingleCheck, so get() normally runs once per id and
 * the wrapper keeps the result, while the create* calls inside a case still build fresh helpers.
 * Dependencies resolve depth-first through nested get() calls: asking for SessionManager2 (id 3)
 * first builds ScooterRepository (id 4), which builds Retrofit (id 5) and ApiClient (id 6), which
 * builds TokenState (id 7). The id is the only link to AppComponent2's fields, so each case must
 * stay under the id its field was given in init.
 */
package app.di

import android.content.Context
import api.VipApi
import app.analytics.LoggerHolder
import app.core.AdvertiserIdHolder
import app.core.ApiClient
import app.core.AppUpdateManager
import app.core.AppsFlyerTracker
import app.core.BadgeStateHolder
import app.core.DeepLinkHandler
import app.core.DisposableHolder
import app.core.FcmTokenManager
import app.core.LocationState
import app.core.LocationTracker
import app.core.MapLayerLoader
import app.core.RemoteRentRepository
import app.core.RentManager
import app.core.ResetNotifier
import app.core.ScooterRepository
import app.core.SessionManager2
import app.core.SwitchSettingRepository
import app.core.TokenState
import app.core.UpdateSession
import app.core.UserServiceStatusChecker
import app.core.VipSubscriptionController
import app.data.AppSettings
import app.data.continuations.VipRepository
import app.deeplink.BottomItemResetChecker
import app.http.CallFactoryAdapter
import app.identity.review.AdditionalDocumentType
import app.identity.review.DocumentReviewCache
import app.input.TaggedHolder
import app.network.AuthInterceptor
import app.network.UserAgentInterceptor
import app.payment5.CardRepository
import app.payment5.LinePayManager
import app.storage.LocalStore
import app.tracking.PassRepository
import com.appsflyer.AppsFlyerLib
import com.lanvoza.WemoApplication
import com.lanvoza.model.WeMoService
import com.lanvoza.model.deserializer.DateDeserializer
import com.lanvoza.model.deserializer.GeometryDeserializer
import com.lanvoza.model.deserializer.HistoryDeserializer
import com.lanvoza.model.deserializer.LuckyDrawPrizeDeserializer
import com.lanvoza.model.deserializer.NewsRepeatDeserializer
import com.lanvoza.model.deserializer.OffsetTimeFormatAdapter
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.EolInfo
import com.lanvoza.model.domain.Geometry
import com.lanvoza.model.domain.NewsRepeat
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.LuckyDrawPrize
import java.util.Collections
import java.util.Objects
import java.time.OffsetTime
import java.time.ZonedDateTime
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the dependency bound to [id] from the bindings held by [component].
 */
public class ComponentProvider(
  @JvmField public val component: app.di.AppComponent2,
  @JvmField public val id: Int
) : Provider<Any> {
  /**
   * Each run block's last expression is what get() returns. The else branch throws AssertionError
   * carrying the id, so an unmatched id fails only when get() is first called, not when the
   * ComponentProvider is created.
   */
  public override fun `get`(): Any = when (id)  {
    // Each DeepLinkHandler gets a fresh AnalyticsEventLogger. Building that logger also builds
    // AppsFlyerTracker (id 1) and, through it, SessionManager2 (id 3) if they are not cached yet.
    0 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val eventLogger = component.createNetworkChain(
        )
      val instance = AppsFlyerLib.getInstance()
      Preconditions.checkNotNullFromProvides(instance)
      DeepLinkHandler(
        application,
        eventLogger,
        instance)
    }
    // AppsFlyerTracker reads bookingRepo, so the first use of analytics, and thus the first
    // createNetworkChain call, builds the whole SessionManager2 graph. Nothing in that graph reads
    // analytics, so no cycle forms.
    1 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val sessionManager = component.bookingRepo.`get`( ) as SessionManager2
      val instance = AppsFlyerLib.getInstance()
      Preconditions.checkNotNullFromProvides(instance)
      AppsFlyerTracker(
        application,
        preferenceStore,
        sessionManager,
        instance)
    }
    // SingleCheck on the gson field keeps this one Gson for the component.
    2 -> run {
      app.network.NetworkModule.createGson()
    }
    // dataSource is read first, so the HTTP stack (ids 4, 5, 6 and 7) is built before the rest of
    // SessionManager2's arguments.
    3 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val gson = component.gson.`get`( ) as Gson
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val openTracker = component.createBleHelper(
        )
      // The module is read once and cast twice; BottomItemResetChecker and PassRepository each
      // receive the resulting object.
      val contextModule = component.context
      val resetApplication = contextModule.b as WemoApplication
      Preconditions.checkNotNullFromProvides(resetApplication)
      val resetChecker = BottomItemResetChecker(
        resetApplication)
      val passApplication = contextModule.b as WemoApplication
      Preconditions.checkNotNullFromProvides(passApplication)
      val passRepository = PassRepository(
        passApplication)
      // AppSettings gets its own PassRepository and BottomItemResetChecker, built here rather
      // than taken from a binding. They are not shared with the PassRepository built in case 23.
      val dataSourceHolder = AppSettings(
        openTracker,
        resetChecker,
        passRepository)
      // This is the same TokenState object that ApiClient was built with, since preferences is a
      // DoubleCheck field.
      val tokenState = component.preferences.`get`( ) as TokenState
      // Building RentManager reuses the cached ScooterRepository and builds LocalStore (id 9),
      // which gets its own PreferenceStore.
      val rentManager = component.syncRepo.`get`( ) as RentManager
      // A new DocumentReviewCache is made for each SessionManager2 build rather than taken from a
      // binding.
      val reviewCache = DocumentReviewCache(
        )
      val allType = AdditionalDocumentType.ADDITIONAL_ALL
      val rocId = UserRejectReason.RejectType.ROC_ID
      val license = UserRejectReason.RejectType.LICENSE
      val selfie = UserRejectReason.RejectType.SELFIE
      val allRejectTypes = listOf(rocId, license, selfie)
      val allPair = Pair(allType, allRejectTypes)
      val rocIdSelfieType = AdditionalDocumentType.ADDITIONAL_ROC_ID_SELFIE
      val rocIdSelfieRejectTypes = listOf(rocId, selfie)
      val rocIdSelfiePair = Pair(rocIdSelfieType, rocIdSelfieRejectTypes)
      val licenseSelfieType = AdditionalDocumentType.ADDITIONAL_LICENSE_SELFIE
      val licenseSelfieRejectTypes = listOf(license, selfie)
      val licenseSelfiePair = Pair(licenseSelfieType, licenseSelfieRejectTypes)
      val rocIdLicenseType = AdditionalDocumentType.ADDITIONAL_ROC_ID_LICENSE
      val rocIdLicenseRejectTypes = listOf(rocId, license)
      val rocIdLicensePair = Pair(rocIdLicenseType, rocIdLicenseRejectTypes)
      val rocIdType = AdditionalDocumentType.ADDITIONAL_ROC_ID
      val rocIdRejectTypes = Collections.singletonList(rocId)
      val rocIdPair = Pair(rocIdType, rocIdRejectTypes)
      val licenseType = AdditionalDocumentType.ADDITIONAL_LICENSE
      val licenseRejectTypes = Collections.singletonList(license)
      val licensePair = Pair(licenseType, licenseRejectTypes)
      val selfieType = AdditionalDocumentType.ADDITIONAL_SELFIE
      val selfieRejectTypes = Collections.singletonList(selfie)
      val selfiePair = Pair(selfieType, selfieRejectTypes)
      val userInfoType = AdditionalDocumentType.ADDITIONAL_USER_INFO
      val userInfoRejectTypes = Collections.singletonList(UserRejectReason.RejectType.USER_INFO)
      val userInfoPair = Pair(userInfoType, userInfoRejectTypes)
      val unpaidFineType = AdditionalDocumentType.UNPAID_FINE
      val unpaidFineRejectTypes = Collections.singletonList(UserRejectReason.RejectType.UNPAID_FINE)
      mapOf(allPair, rocIdSelfiePair, licenseSelfiePair, rocIdLicensePair, rocIdPair, licensePair, selfiePair, userInfoPair, Pair(unpaidFineType, unpaidFineRejectTypes))
      // createNotificationHelper builds a fresh MinevelEventTracker on each call, so
      // SessionManager2 holds its own instance.
      val minevelTracker = component.createNotificationHelper(
        )
      // The BadgeStateHolder (id 10) from configStore, shared with the badgeStateHolderProvider
      // and mapRepositoryProvider aliases.
      val badgeState = component.configStore.`get`( ) as BadgeStateHolder
      SessionManager2(
        application,
        scooterRepository,
        gson,
        preferenceStore,
        dataSourceHolder,
        tokenState,
        rentManager,
        reviewCache,
        minevelTracker,
        badgeState)
    }
    // The UploadPartFactory is built first, then Retrofit (id 5), whose create call gives this
    // repository its own WeMoService proxy.
    4 -> run {
      val uploadPartFactory = AppComponent2.createSessionStore(
        component)
      val service = (component.retrofit.`get`( ) as Retrofit).create(
          WeMoService::class.java)
      Preconditions.checkNotNullFromProvides(service)
      // init assigns httpClient from DoubleCheck.provider, and DoubleCheck implements dagger.Lazy,
      // so the first branch is taken and the Lazy shares the one cached ApiClient.
      val apiClientProvider = component.httpClient
      // An httpClient that is already a dagger.Lazy is reused as is; any other provider is wrapped
      // with DoubleCheck.lazy. requireNonNull throws NullPointerException if the provider is null.
      val apiClientLazy: dagger.Lazy<*> = if ((apiClientProvider is dagger.Lazy<*>))
      apiClientProvider
      else
      DoubleCheck.lazy<Any>(Objects.requireNonNull(apiClientProvider))
      val gson = component.gson.`get`( ) as Gson
      component.createCacheHelper(
        )
      // Calling get() here builds ApiClient (id 6) if it is not cached yet, so
      // RemoteRentRepository receives an instance rather than a Lazy.
      val apiClient = apiClientLazy.`get`( ) as ApiClient
      RemoteRentRepository(
        apiClient,
        service,
        uploadPartFactory,
        gson)
    }
    // Unlike case 4, the Lazy is handed to CallFactoryAdapter without being resolved, so building
    // Retrofit does not build ApiClient.
    5 -> run {
      val gson = component.gson.`get`( ) as Gson
      val apiClientProvider = component.httpClient
      val apiClientLazy: dagger.Lazy<*> = if ((apiClientProvider is dagger.Lazy<*>))
      apiClientProvider
      else
      DoubleCheck.lazy<Any>(Objects.requireNonNull(apiClientProvider))
      app.network.NetworkModule.createRetrofit(gson, CallFactoryAdapter(apiClientLazy))
    }
    // Both interceptors and the MultiTypeWrapper are new objects on each ApiClient build, while
    // Gson and TokenState are the shared ones.
    6 -> run {
      val jsonMediaType = ApiClient.JSON_MEDIA_TYPE
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val gson = component.gson.`get`( ) as Gson
      val tokenState = component.preferences.`get`( ) as TokenState
      val authInterceptor = AuthInterceptor(
        tokenState)
      val userAgentApplication = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(userAgentApplication)
      val userAgentInterceptor = UserAgentInterceptor(
        userAgentApplication)
      val contextModule = AppComponent2.createAppContext(
        component)
      // This is the same TokenState as the one given to AuthInterceptor above, because preferences
      // caches its first result.
      val sharedTokenState = component.preferences.`get`( ) as TokenState
      val cache = ApiClient(
        application,
        gson,
        authInterceptor,
        userAgentInterceptor,
        contextModule,
        sharedTokenState)
      cache
    }
    // One TokenState per component: ApiClient, AuthInterceptor, SessionManager2 and
    // FcmTokenManager all hold this same object.
    7 -> run {
      val tokenState = TokenState(
        )
      tokenState.accessToken  = ""
      tokenState.refreshToken  = ""
      tokenState
    }
    // RentManager shares the cached ScooterRepository and LocalStore.
    8 -> run {
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val gson = component.gson.`get`( ) as Gson
      val localStore = component.localStore.`get`( ) as LocalStore
      RentManager(
        scooterRepository,
        gson,
        localStore)
    }
    // LocalStore gets a PreferenceStore of its own from createPreferenceStore, together with the
    // shared Gson.
    9 -> run {
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val gson = component.gson.`get`( ) as Gson
      LocalStore(
        preferenceStore,
        gson)
    }
    10 -> run {
      BadgeStateHolder(
        )
    }
    // The application is passed on as a plain Context.
    11 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val context: Context = application
      LoggerHolder(
        context)
    }
    // FcmTokenManager calls createNetworkChain, so its first build also builds AppsFlyerTracker
    // and SessionManager2 if they are not cached; it shares DisposableHolder (id 13) and
    // TokenState (id 7).
    12 -> run {
      val disposableHolder = component.sessionHolder.`get`( ) as DisposableHolder
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val eventLogger = component.createNetworkChain(
        )
      val tokenState = component.preferences.`get`( ) as TokenState
      FcmTokenManager(
        disposableHolder,
        preferenceStore,
        scooterRepository,
        eventLogger,
        tokenState)
    }
    13 -> run {
      DisposableHolder(
        )
    }
    // RecaptchaHelper is given the coroutine IO dispatcher together with the application.
    14 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val dispatcher = Dispatchers.IO
      Preconditions.checkNotNullFromProvides(dispatcher)
      RecaptchaHelper(
        application,
        dispatcher)
    }
    // LocationTracker gets its own PreferenceStore.
    15 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      LocationTracker(
        application,
        preferenceStore)
    }
    // MapLayerLoader gets its own TaggedHolder, made with the three-argument constructor rather
    // than through createCacheHelper, which passes only the Gson.
    16 -> run {
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val gson = component.gson.`get`( ) as Gson
      val taggedHolder = TaggedHolder(
        17,
        application,
        gson)
      MapLayerLoader(
        scooterRepository,
        taggedHolder)
    }
    // LinePayManager here and CardRepository (id 18) receive application.getApplicationContext()
    // rather than the application object, each with a PreferenceStore of its own.
    17 -> run {
      val application: Context = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val applicationContext = application.getApplicationContext()
      // Set up with the last saved return link, so that a Line Pay return link can be read.
      LinePayManager(
        applicationContext,
        preferenceStore).apply { initialize() }
    }
    18 -> run {
      val application: Context = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val preferenceStore = AppComponent2.createPreferenceStore(
        component)
      val applicationContext = application.getApplicationContext()
      CardRepository(
        applicationContext,
        preferenceStore)
    }
    // AdvertiserIdHolder is built over the shared ScooterRepository.
    19 -> run {
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      AdvertiserIdHolder(
        application,
        scooterRepository)
    }
    20 -> run {
      ResetNotifier(
        )
    }
    // VipSubscriptionController gets the SingleCheck VipRepository (id 22) and a new
    // ComponentContainer, whose creation builds LinePayManager and CardRepository if they are not
    // cached.
    21 -> run {
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val vipRepository = component.mapService.`get`( ) as VipRepository
      val gson = component.gson.`get`( ) as Gson
      val container = AppComponent2.createSyncCoordinator(
        component)
      VipSubscriptionController(
        scooterRepository,
        vipRepository,
        gson,
        container)
    }
    // A VipApi proxy from the shared Retrofit, wrapped once because mapService caches this result.
    22 -> run {
      val vipApi = (component.retrofit.`get`( ) as Retrofit).create(
          VipApi::class.java)
      Preconditions.checkNotNullFromProvides(vipApi)
      VipRepository(
        vipApi)
    }
    // AppUpdateManager resolves httpClient directly, so building it builds ApiClient if that is
    // not cached; it also gets a new TaggedHolder from createCacheHelper.
    23 -> run {
      Preconditions.checkNotNullFromProvides(component.context.b as WemoApplication)
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      // The PassRepository is a new instance here, not shared with the one built for
      // SessionManager2 in case 3. AppUpdateManager keeps the ApiClient (id 6) without using it.
      val supportRouter = component.httpClient.`get`( ) as ApiClient
      val application = component.context.b as WemoApplication
      Preconditions.checkNotNullFromProvides(application)
      val passRepository = PassRepository(
        application)
      val taggedHolder = component.createCacheHelper(
        )
      val updateManager = AppUpdateManager(
        scooterRepository,
        supportRouter,
        passRepository,
        taggedHolder)
      AppConfig(
        )
      EolInfo(
        )
      updateManager
    }
    // Like SwitchSettingRepository (id 25), this wraps the shared ScooterRepository.
    24 -> run {
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      UserServiceStatusChecker(
        scooterRepository)
    }
    25 -> run {
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      SwitchSettingRepository(
        scooterRepository)
    }
    // LocationState gets a new TaggedHolder built over the shared Gson.
    26 -> run {
      val taggedHolder = component.createCacheHelper(
        )
      LocationState(
        taggedHolder)
    }
    // UpdateSession reads settingsRepo, so it shares the AppUpdateManager from id 23, and it gets
    // a fresh NotificationHelper.
    27 -> run {
      val updateManager = component.settingsRepo.`get`( ) as AppUpdateManager
      val scooterRepository = component.dataSource.`get`( ) as ScooterRepository
      val notificationHelper = component.createWebHelper(
        )
      UpdateSession(
        updateManager,
        scooterRepository,
        notificationHelper)
    }
    else -> throw AssertionError(id)
  }
}

package app.di

import report.problems.ui.ReportIssueViewModel as AchievementViewModel
import quicklogin.QuickLoginViewModel as AddressViewModel
import androidx.lifecycle.SavedStateHandle
import api.CustomerIssueApi as BillingApi
import api.ContentApi as CampaignApi
import api.VipApi as ConfigApi
import api.OrderApi as ContentApi
import api.TimePlanApi as CouponApi
import api.PaymentsInfoApi as HistoryApi
import api.TermsApi as SupportApi
import api.UserApi
import api.LandalioApi as VehicleApi
import app.data.Dispatcher as PairAction
import app.paging.DispatchHolder as CardFormState
import dagger.internal.Preconditions
import app.support2.DeepLinks as TimeSource
import com.google.firebase.messaging.FirebaseMessaging
import com.lanvoza.WemoApplication
import com.lanvoza.model.ImageLoaderImpl
import java.lang.Object as ComponentPart
import app.ui3.ActivityListState as CouponAction
import app.ui3.RidePlansViewModel as CouponListViewModel
import app.ui3.TimePlanViewModel as CouponResultViewModel
import app.ui3.RentalPlanViewModel as CouponViewModel
import app.parking.ParkingViewModel as ExploreViewModel
import app.dialog2.JkoPaymentPresenter as FaqViewModel
import app.terms.TermsViewModel as FeedbackViewModel
import app.payment3.PaymentViewModel as GuideViewModel
import retrofit2.Retrofit as ServiceBuilder
import app.auth.phone.SubmitSmsViewModel as IdentityViewModel
import history.HistoryViewModel as KeyViewModel
import app.receipt.ReceiptPresenter as MainViewModel
import app.home.HomeViewModel as MapViewModel
import app.rfid.binding.BindingRfidViewModel as OnboardingViewModel
import identity.IdentityViewModel as ParkingViewModel
import app.promotion.PromotionDependencies as ResultLauncher
import android.content.res.Resources as AppResources
import app.authentication.ComponentContainer as DeviceInfo
import app.plans.WemoPassPanelViewModel as ProfileViewModel
import dagger.internal.Provider as InstanceProvider
import app.payment.creditcard.RegisterCreditCardViewModel as CardBindingViewModel
import app.payment.creditcard.ConfirmViewModel as QuickPayViewModel
import app.promotion.payment.PaymentMethodViewModel as QuotaViewModel
import app.data.continuations.ReportUploader as BillingDataSource
import app.data.continuations.PostRequester as CampaignDataSource
import app.data.continuations.VipRepository as ConfigDataSource
import app.data.continuations.RequestFetcher as ContentDataSource
import app.data.continuations.HourlyPlanRepository as CouponDataSource
import app.data.continuations.PaymentTypeUpdater as HistoryDataSource
import app.data.continuations.TermsRepository as SupportDataSource
import app.data.continuations.UserRemoteRepository as UserDataSource
import app.data.continuations.LandalioService as VehicleDataSource
import app.identity.review.DocumentsReviewViewModel as RentalViewModel
import app.core.ScooterRepository as AccountRepository
import app.core.PromotionAlarmCanceller as AppVersionChecker
import app.core.ParkingController as CheckoutRepository
import app.core.UploadPartFactory as DeviceIdentity
import app.core.NotificationHelper as FeatureFlags
import app.core.MapLayerLoader as LocationRepository
import app.core.BadgeStateHolder as MapRepository
import app.core.AppsFlyerTracker as ParkingRepository
import app.core.DeepLinkHandler as PassRepository
import app.core.RentManager as PaymentRepository
import app.core.LocationTracker as PromotionRepository
import app.core.SessionManager2 as RideRepository
import app.core.PreferenceStore as UserPreferences
import app.core.VipSubscriptionController as VerificationRepository
import app.core.ResetNotifier as WalletRepository
import app.core.EventTracker as ZoneRepository
import app.vip.VipViewModel as RewardViewModel
import documents.DocumentsViewModel as RideDetailViewModel
import app.registration2.RegistrationViewModel as ScanViewModel
import com.google.gson.Gson as AppSettings
import app.account.AccountSettingsViewModel as SignupViewModel
import app.input.TaggedHolder as SessionState
import app.deeplink.PendingDeepLinkHandler as TaskResources
import app.deeplink.DeepLinkRouter as TaskViewModel
import tech.velreto.tpdirect.api.TPDServerType
import tech.velreto.tpdirect.api.TPDSetup
import account.ui.AddressViewModel as TicketViewModel
import app.analytics.events.AnalyticsEventLogger as Analytics
import app.analytics.events.MinevelEventTracker as EventLogger
import app.userprofile.ProfileFormViewModel as TripViewModel
import app.authentication.RegistrationViewModel as UpdateViewModel
import app.payment.setup.InitialPaymentViewModel as UsageViewModel
import app.support3.Clock as IdAction
import app.login.state.EmailVerifyViewModel as VerifyViewModel
import app.landalio.filter.FilterViewModel as WalkthroughViewModel
import app.login.CheckIdNumberViewModel as TopUpViewModel
import app.login.CheckForeignerIdViewModel as WalletViewModel
import app.photo.InspectionPhotoViewModel as WelcomeViewModel
import app.pelvevo.LandalioViewModel2 as ZoneMapViewModel
import app.di.LocationHolder as DeferredFactory
import app.di.SessionHolder as LazyFactory
import app.di.RepositoryHolder as DelegatingFactory
import app.di.ApiClientHolder as ForwardingFactory
import app.di.AppConfigHolder as ProviderFactory
import app.di.AppConfigHolder as SelectionFactory
import app.di.ApiClientHolder as ResultFactory
import app.di.AppComponent2 as AppGraph
import app.di.ActivityComponent as ActivityGraph
import app.di.ScooterAppComponent as ViewModelGraph
import app.di.ErrorMapper as SharedDependencies
import app.di.RecaptchaHelper as PushTokenStore
import app.base.UpdateViewModel as SplashUpdateViewModel
import app.core.AppUpdateManager
import app.core.UserServiceStatusChecker

/**
 * Creates the instance bound to [id]; [variant] selects whether [parentGraph]
 * is an [ActivityGraph] (0) or a [ViewModelGraph] (any other value).
 */
class ServiceFactory(appGraph: AppGraph, parentGraph: ComponentPart, id: Int, variant: Int) : InstanceProvider<Any> {
    @JvmField
    val variant: Int = variant

    /**
     * This is the source of most repositories, APIs and analytics. The branches in get() read it
     * through the local name component.
     */
    @JvmField
    val appGraph: AppGraph = appGraph

    /**
     * get() casts this according to variant. A graph of the other kind fails with
     * ClassCastException on the first get() call, not when the factory is constructed.
     */
    @JvmField
    val parentGraph: ComponentPart = parentGraph

    /**
     * What this number means depends on variant. For example, id 0 builds a SplashViewModel when
     * variant is 0 but a SignupViewModel otherwise. An id outside the listed cases makes get()
     * throw AssertionError carrying the id.
     */
    @JvmField
    val id: Int = id

    /**
     * Every call constructs new objects for the requested id, and nothing is cached here. Any
     * reuse comes only from the providers it reads. Each provider returns Any and is cast to the
     * expected type, so a provider bound to the wrong type fails here with ClassCastException.
     */
    override fun get(): Any {
        when (variant) {
            0 -> {
                val graph = parentGraph as ActivityGraph
                val component = appGraph
                val instance: Any
                when (id) {
                    // Ids 1, 2, 4, 5, 9 and 13 return a factory object that holds this provider,
                    // not a built dependency.
                    1 -> instance = DeferredFactory(this)
                    2 -> instance = LazyFactory(this)
                    3 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        // A new TimeSource is created for each view model instead of being taken
                        // from a graph.
                        val timeSource = TimeSource
                        val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
                        val deviceInfo = ActivityGraph.deviceInfo(graph)
                        val featureFlags: FeatureFlags = component.featureFlags()
                        val parkingRepository = component.parkingRepositoryProvider.get() as ParkingRepository
                        val zoneRepository: ZoneRepository = component.eventLogger()
                        val mapRepository = component.mapRepositoryProvider.get() as MapRepository
                        val analytics: Analytics = component.analytics()
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        val walletRepository = component.walletRepositoryProvider.get() as WalletRepository
                        val passRepository = component.passRepositoryProvider.get() as PassRepository
                        // The application module's application is cast to the app's concrete
                        // application class. It is passed through NullChecks.ensureProvided before
                        // TaskResources wraps it.
                        val application = component.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        val taskResources = TaskResources(passRepository)
                        instance = TaskViewModel(
                            rideRepository, userPreferences, timeSource, locationRepository, deviceInfo,
                            featureFlags, parkingRepository, zoneRepository, mapRepository, analytics,
                            walletRepository, component.mapTabNavigator, passRepository, taskResources
                        )
                    }
                    4 -> instance = DelegatingFactory(this)
                    5 -> instance = ForwardingFactory(this)
                    6 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        // UserDataSource and ConfigDataSource come from the activity graph's
                        // providers, while the repositories, settings and analytics come from the
                        // app graph.
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val configDataSource = graph.configDataSourceProvider.get() as ConfigDataSource
                        val appSettings = component.appSettingsProvider.get() as AppSettings
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val deviceInfo = ActivityGraph.deviceInfo(graph)
                        val timeSource = TimeSource
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val appResources: AppResources = component.applicationModule.application.resources
                        val analytics: Analytics = component.analytics()
                        val application = component.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        // A new AppVersionChecker is built from the application for every
                        // MainViewModel. View-model id 52 does the same for QuotaViewModel.
                        val appVersionChecker = AppVersionChecker(application)
                        component.sessionState()
                        instance = MainViewModel(
                            accountRepository, userDataSource, configDataSource, appSettings, userPreferences,
                            deviceInfo, timeSource, rideRepository, appResources, analytics, appVersionChecker
                        )
                    }
                    7 -> {
                        val userApi: UserApi = AppGraph.userApi(component)
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val deviceIdentity: DeviceIdentity = AppGraph.deviceIdentity(component)
                        // The messaging instance comes from the static FirebaseMessaging accessor.
                        // It goes through NullChecks.ensureProvided before UserDataSource receives
                        // it.
                        val messaging = FirebaseMessaging.getInstance()
                        Preconditions.checkNotNullFromProvides(messaging)
                        val pushTokenStore = component.pushTokenStoreProvider.get() as PushTokenStore
                        // This matches view-model id 1 argument for argument, so a change to the
                        // UserDataSource constructor has to be made in both places.
                        instance = UserDataSource(userApi, userPreferences, deviceIdentity, messaging, pushTokenStore)
                    }
                    8 -> {
                        // ServiceBuilder.create is called each time this branch runs, and the
                        // resulting ConfigApi is checked before ConfigDataSource wraps it. The
                        // view-model branches 12, 13, 16, 39, 43 and 50 follow the same pattern
                        // for their APIs.
                        val configApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(ConfigApi::class.java) as ConfigApi
                        Preconditions.checkNotNullFromProvides(configApi)
                        instance = ConfigDataSource(configApi)
                    }
                    9 -> instance = ProviderFactory(this)
                    12 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        val appSettings = component.appSettingsProvider.get() as AppSettings
                        instance = FaqViewModel(accountRepository, appSettings)
                    }
                    13 -> instance = ViewModelHolder(this)
                    else -> throw AssertionError(id)
                }
                return instance
            }
            else -> {
                val graph = parentGraph as ViewModelGraph
                val component = appGraph
                val instance: Any
                when (id) {
                    0 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = SignupViewModel(rideRepository, userPreferences, locationRepository, userDataSource, analytics, shared)
                    }
                    1 -> {
                        val userApi: UserApi = AppGraph.userApi(component)
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val deviceIdentity: DeviceIdentity = AppGraph.deviceIdentity(component)
                        val messaging = FirebaseMessaging.getInstance()
                        Preconditions.checkNotNullFromProvides(messaging)
                        val pushTokenStore = component.pushTokenStoreProvider.get() as PushTokenStore
                        instance = UserDataSource(userApi, userPreferences, deviceIdentity, messaging, pushTokenStore)
                    }
                    2 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
                        val featureFlags: FeatureFlags = component.featureFlags()
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        instance = UpdateViewModel(rideRepository, locationRepository, featureFlags, userPreferences, accountRepository)
                    }
                    3 -> {
                        // The SavedStateHandle belongs to the view-model graph, so every view
                        // model given one shares that graph's saved state.
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as VehicleDataSource
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = OnboardingViewModel(savedStateHandle, vehicleDataSource, userPreferences, shared)
                    }
                    4 -> {
                        val vehicleApi: VehicleApi = AppGraph.vehicleApi(component)
                        val deviceIdentity: DeviceIdentity = AppGraph.deviceIdentity(component)
                        instance = VehicleDataSource(vehicleApi, deviceIdentity)
                    }
                    5 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = WalletViewModel(userDataSource, analytics, shared)
                    }
                    6 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = TopUpViewModel(userDataSource, analytics, shared)
                    }
                    7 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = RentalViewModel(rideRepository, userDataSource, shared)
                    }
                    8 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = TicketViewModel(userDataSource, shared)
                    }
                    9 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = TripViewModel(userDataSource, shared)
                    }
                    10 -> {
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as VehicleDataSource
                        instance = WalkthroughViewModel(vehicleDataSource)
                    }
                    11 -> {
                        val campaignDataSource = graph.campaignDataSourceProvider.get() as CampaignDataSource
                        // IdAction and PairAction are built for each MapViewModel with fixed
                        // integer arguments. PairAction here combines the user and content data
                        // sources.
                        val idAction = IdAction(15)
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val contentDataSource = graph.contentDataSourceProvider.get() as ContentDataSource
                        val pairAction = PairAction(21, userDataSource, contentDataSource)
                        val eventLogger: EventLogger = component.eventLogger()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = MapViewModel(campaignDataSource, idAction, userPreferences, rideRepository, pairAction, eventLogger, shared)
                    }
                    12 -> {
                        val campaignApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(CampaignApi::class.java) as CampaignApi
                        Preconditions.checkNotNullFromProvides(campaignApi)
                        instance = CampaignDataSource(campaignApi)
                    }
                    13 -> {
                        val contentApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(ContentApi::class.java) as ContentApi
                        Preconditions.checkNotNullFromProvides(contentApi)
                        instance = ContentDataSource(contentApi)
                    }
                    14 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = RideDetailViewModel(userDataSource, shared)
                    }
                    15 -> {
                        val analytics: Analytics = component.analytics()
                        val historyDataSource = graph.historyDataSourceProvider.get() as HistoryDataSource
                        AppGraph.userPreferences(component)
                        val featureFlags: FeatureFlags = component.featureFlags()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = UsageViewModel(analytics, historyDataSource, featureFlags, shared)
                    }
                    16 -> {
                        val historyApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(HistoryApi::class.java) as HistoryApi
                        Preconditions.checkNotNullFromProvides(historyApi)
                        instance = HistoryDataSource(historyApi)
                    }
                    17 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as VehicleDataSource
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val paymentRepository = component.paymentRepositoryProvider.get() as PaymentRepository
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = WelcomeViewModel(savedStateHandle, vehicleDataSource, userPreferences, paymentRepository, shared)
                    }
                    18 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = ParkingViewModel(userDataSource, shared)
                    }
                    // Not in the release map: the car key page (app.pelvevo.PelveVoViewModel, issue 25).
                    2501 -> instance = app.pelvevo.PelveVoViewModel(
                        graph.vehicleDataSourceProvider.get() as VehicleDataSource,
                        component.rentManagerProvider.get() as PaymentRepository,
                        AppGraph.userPreferences(component),
                    )
                    20 -> {
                        // The repositories here are read from the view-model graph's appGraph,
                        // while analytics comes from this factory's appGraph. If the two graphs
                        // differ, ExploreViewModel draws from two different app graphs.
                        val parentComponent: AppGraph = graph.appGraph
                        val accountRepository = parentComponent.accountRepositoryProvider.get() as AccountRepository
                        val appSettings = parentComponent.appSettingsProvider.get() as AppSettings
                        val promotionRepository = parentComponent.promotionRepositoryProvider.get() as PromotionRepository
                        val paymentRepository = parentComponent.paymentRepositoryProvider.get() as PaymentRepository
                        // CheckoutRepository is constructed here rather than provided, so each
                        // ExploreViewModel gets its own.
                        val checkoutRepository = CheckoutRepository(accountRepository, appSettings, promotionRepository, paymentRepository)
                        val analytics: Analytics = component.analytics()
                        instance = ExploreViewModel(checkoutRepository, analytics)
                    }
                    21 -> {
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        component.analytics()
                        instance = GuideViewModel(shared, rideRepository)
                    }
                    // Ids 26 and 27 return factory objects holding this provider. Ids 25, 32 and
                    // 40 read these types back through the graph's selection and result factory
                    // providers.
                    26 -> instance = SelectionFactory(this)
                    27 -> instance = ResultFactory(this)
                    29 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val analytics: Analytics = component.analytics()
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        val cardFormState = CardFormState(27, 0.toByte())
                        // The card payment SDK SDK is initialised against the production server each time a
                        // CardBindingViewModel is created, before the view model is constructed.
                        // It uses the application from the view-model graph's appGraph and the
                        // constants in the companion object.
                        TPDSetup.initInstance(application, TAPPAY_APP_ID, TAPPAY_APP_KEY, TPDServerType.Production)
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = CardBindingViewModel(userDataSource, analytics, cardFormState, shared)
                    }
                    30 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = ScanViewModel(rideRepository, userPreferences, analytics, shared)
                    }
                    35 -> {
                        val deviceInfo = AppGraph.deviceInfo(component)
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as VehicleDataSource
                        val sessionState: SessionState = component.sessionState()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        val analytics: Analytics = component.analytics()
                        instance = ZoneMapViewModel(deviceInfo, userDataSource, vehicleDataSource, sessionState, shared, analytics)
                    }
                    36 -> {
                        val vehicleApi: VehicleApi = AppGraph.vehicleApi(component)
                        instance = KeyViewModel(vehicleApi)
                    }
                    38 -> {
                        val sessionState: SessionState = component.sessionState()
                        val billingDataSource = graph.billingDataSourceProvider.get() as BillingDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        instance = AchievementViewModel(sessionState, billingDataSource, savedStateHandle, shared)
                    }
                    39 -> {
                        val billingApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(BillingApi::class.java) as BillingApi
                        Preconditions.checkNotNullFromProvides(billingApi)
                        val deviceIdentity: DeviceIdentity = AppGraph.deviceIdentity(component)
                        instance = BillingDataSource(billingApi, deviceIdentity)
                    }
                    40 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        val resultFactory = graph.resultFactoryProvider.get() as ResultFactory
                        val resultLauncher = ResultLauncher(application, resultFactory)
                        instance = CouponResultViewModel(savedStateHandle, resultLauncher)
                    }
                    41 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        val verificationRepository = component.verificationRepositoryProvider.get() as VerificationRepository
                        val walletRepository = component.walletRepositoryProvider.get() as WalletRepository
                        val analytics: Analytics = component.analytics()
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        // As in id 37, the data source is requested a second time. This result
                        // goes only into CouponAction, which also takes the application checked
                        // above.
                        val actionUserDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val couponAction = CouponAction(0, application, actionUserDataSource)
                        instance = CouponViewModel(
                            savedStateHandle, rideRepository, userDataSource, shared,
                            verificationRepository, walletRepository, analytics, couponAction
                        )
                    }
                    42 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val couponDataSource = graph.couponDataSourceProvider.get() as CouponDataSource
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        val analytics: Analytics = component.analytics()
                        instance = CouponListViewModel(rideRepository, couponDataSource, shared, analytics)
                    }
                    43 -> {
                        val couponApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(CouponApi::class.java) as CouponApi
                        Preconditions.checkNotNullFromProvides(couponApi)
                        instance = CouponDataSource(couponApi)
                    }
                    45 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val deviceInfo: DeviceInfo = ViewModelGraph.deviceInfo(graph)
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = VerifyViewModel(savedStateHandle, userDataSource, deviceInfo, shared)
                    }
                    47 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val deviceInfo: DeviceInfo = ViewModelGraph.deviceInfo(graph)
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = AddressViewModel(userDataSource, deviceInfo, shared)
                    }
                    48 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val deviceInfo: DeviceInfo = ViewModelGraph.deviceInfo(graph)
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = IdentityViewModel(savedStateHandle, userDataSource, deviceInfo, analytics, shared)
                    }
                    49 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val supportDataSource = graph.supportDataSourceProvider.get() as SupportDataSource
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val userPreferences: UserPreferences = AppGraph.userPreferences(component)
                        val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = FeedbackViewModel(
                            savedStateHandle, supportDataSource, userDataSource, rideRepository,
                            userPreferences, locationRepository, analytics, shared
                        )
                    }
                    50 -> {
                        val supportApi = (component.serviceBuilderProvider.get() as ServiceBuilder)
                            .create(SupportApi::class.java) as SupportApi
                        Preconditions.checkNotNullFromProvides(supportApi)
                        instance = SupportDataSource(supportApi)
                    }
                    51 -> {
                        val contentDataSource = graph.contentDataSourceProvider.get() as ContentDataSource
                        instance = QuickPayViewModel(contentDataSource)
                    }
                    52 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        // For ids 52 to 54, ConfigDataSource comes from the app graph's provider.
                        // MainViewModel in the activity branch instead takes one from the activity
                        // graph.
                        val configDataSource = component.configDataSourceProvider.get() as ConfigDataSource
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val verificationRepository = component.verificationRepositoryProvider.get() as VerificationRepository
                        val application = component.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        val appVersionChecker = AppVersionChecker(application)
                        val analytics: Analytics = component.analytics()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = QuotaViewModel(
                            accountRepository, configDataSource, rideRepository, verificationRepository,
                            appVersionChecker, analytics, shared
                        )
                    }
                    53 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val configDataSource = component.configDataSourceProvider.get() as ConfigDataSource
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val verificationRepository = component.verificationRepositoryProvider.get() as VerificationRepository
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = RewardViewModel(userDataSource, configDataSource, rideRepository, verificationRepository, shared)
                    }
                    54 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
                        val supportDataSource = graph.supportDataSourceProvider.get() as SupportDataSource
                        val userDataSource = graph.userDataSourceProvider.get() as UserDataSource
                        val configDataSource = component.configDataSourceProvider.get() as ConfigDataSource
                        val rideRepository = component.rideRepositoryProvider.get() as RideRepository
                        val verificationRepository = component.verificationRepositoryProvider.get() as VerificationRepository
                        val analytics: Analytics = component.analytics()
                        val sessionState: SessionState = component.sessionState()
                        val shared: SharedDependencies = AppGraph.sharedDependencies(component)
                        instance = ProfileViewModel(
                            accountRepository, supportDataSource, userDataSource, configDataSource, rideRepository,
                            verificationRepository, analytics, sessionState, shared
                        )
                    }
                    // Not in the release map: the splash screen's view model (app.base.UpdateViewModel).
                    55 -> {
                        val appUpdateManager = component.appUpdateManagerProvider.get() as AppUpdateManager
                        val statusChecker = component.userServiceStatusCheckerProvider.get() as UserServiceStatusChecker
                        val sessionManager = component.rideRepositoryProvider.get() as RideRepository
                        instance = SplashUpdateViewModel(appUpdateManager, statusChecker, sessionManager)
                    }
                    // Not in the release map: the rider's promotions list of RedeemPromotionActivity (app.promotion.PromotionViewModel).
                    56 -> instance = app.promotion.PromotionViewModel(AppGraph.userApi(component), AppGraph.sharedDependencies(component))
                    // Not in the release map: the rental receipt screen (app.receipt.PickupViewModel).
                    57 -> instance = app.receipt.PickupViewModel(
                        graph.savedStateHandle,
                        component.accountRepositoryProvider.get() as AccountRepository,
                        component.rideRepositoryProvider.get() as RideRepository,
                        component.analytics(),
                        AppGraph.sharedDependencies(component),
                    )
                    // Not in the release map: the sign-in choice (app.login2.LoginViewModel).
                    58 -> instance = app.login2.LoginViewModel(AppGraph.sharedDependencies(component))
                    // Not in the release map: the promotions page (app.promotion.RedeemViewModel).
                    59 -> {
                        val remote = graph.userDataSourceProvider.get() as UserDataSource
                        val application = component.applicationModule.application as WemoApplication
                        instance = app.promotion.RedeemViewModel(
                            graph.savedStateHandle, app.promotion.PromotionRepository(remote),
                            app.promotion.CouponRepository(AppGraph.userApi(component), application),
                            app.promotion.TimePlanDiscountRepository(AppGraph.userApi(component), application),
                            app.promotion.UserStatusRepository(component.rideRepositoryProvider.get() as RideRepository),
                            remote, AppGraph.sharedDependencies(component),
                        )
                    }
                    // Not in the release map: the rebate-voucher sheet of a return and its picker
                    // (app.rent.voucher.TrunkViewModel, app.rent.voucher.SelectVoucherViewModel).
                    60 -> instance = app.rent.voucher.TrunkViewModel(
                        component.rentManagerProvider.get() as PaymentRepository,
                        app.mapdelegate.MapRemoteRepository(component.scooterRepositoryProvider.get() as AccountRepository, AppGraph.createMarkerApi(component)),
                        graph.userDataSourceProvider.get() as UserDataSource,
                        AppGraph.sharedDependencies(component),
                    )
                    61 -> instance = app.rent.voucher.SelectVoucherViewModel(
                        graph.userDataSourceProvider.get() as UserDataSource, AppGraph.sharedDependencies(component))
                    // Not in the release map: the car receipt (app.receipt.ReceiptViewModel).
                    1601 -> instance = app.receipt.ReceiptViewModel(
                        graph.vehicleDataSourceProvider.get() as VehicleDataSource,
                        AppGraph.sharedDependencies(component),
                        com.lanvoza.model.payment.PaymentOperator(AppGraph.createSyncCoordinator(component)),
                        // reconcilePayingOrder's pair: primary the order reconciliation, secondary the car service.
                        app.data.Dispatcher(0, graph.contentDataSourceProvider.get(), graph.vehicleDataSourceProvider.get()),
                        component.applicationModule.application.filesDir,
                    )
                    // Not in the release map: the car pick-up (app.landalio.redeem.RedeemViewModel).
                    1602 -> instance = app.landalio.redeem.RedeemViewModel(
                        graph.savedStateHandle,
                        graph.vehicleDataSourceProvider.get() as VehicleDataSource,
                        AppGraph.sharedDependencies(component),
                    )
                    // Not in the release map: the car list (app.pelvevo.LandalioViewModel).
                    1603 -> instance = app.pelvevo.LandalioViewModel(
                        graph.vehicleDataSourceProvider.get() as VehicleDataSource,
                        AppGraph.sharedDependencies(component),
                    )
                    else -> throw AssertionError(id)
                }
                return instance
            }
        }
    }

    private companion object {
        // Placeholder card payment SDK credentials; supply the real app id and key at build time.
        const val TAPPAY_APP_ID = 0
        /**
         * Both constants are read only by the TPDSetup.initInstance call in view-model id 29.
         */
        const val TAPPAY_APP_KEY = "YOUR_TAPPAY_APP_KEY"
    }
}

/*
 * Builds one object per get() call, chosen by the pair of variant and id given at construction. A
 * variant of 0 reads parentGraph as an ActivityComponent, and any other variant reads it as a
 * ScooterAppComponent; each then switches on id. Each branch gathers its constructor arguments
 * from appGraph's providers and static accessors, from the parent graph's providers and
 * savedStateHandle, or from helpers it builds inline, and then constructs its target. Nothing is
 * cached here, so any sharing of dependencies comes from the providers that are read. Several
 * branches hand this factory itself to a holder object.
 */
package app.di

import report.problems.ui.ReportIssueViewModel
import quicklogin.QuickLoginViewModel
import androidx.lifecycle.SavedStateHandle
import api.CustomerIssueApi
import api.ContentApi
import api.VipApi
import api.OrderApi
import api.TimePlanApi
import api.PaymentsInfoApi
import api.TermsApi
import api.UserApi
import api.LandalioApi
import app.data.Dispatcher
import app.paging.DispatchHolder
import dagger.internal.Preconditions
import app.support2.DeepLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.lanvoza.WemoApplication
import com.lanvoza.model.ImageLoaderImpl
import app.ui3.ActivityListState
import app.ui3.RidePlansViewModel
import app.ui3.TimePlanViewModel
import app.ui3.RentalPlanViewModel
import app.parking.ParkingViewModel
import app.dialog2.JkoPaymentPresenter
import app.terms.TermsViewModel
import app.payment3.PaymentViewModel
import retrofit2.Retrofit
import app.auth.phone.SubmitSmsViewModel
import history.HistoryViewModel
import app.receipt.ReceiptPresenter
import app.home.HomeViewModel
import app.rfid.binding.BindingRfidViewModel
import identity.IdentityViewModel
import app.promotion.PromotionDependencies
import android.content.res.Resources
import app.authentication.ComponentContainer
import app.plans.WemoPassPanelViewModel
import dagger.internal.Provider
import app.payment.creditcard.RegisterCreditCardViewModel
import app.payment.creditcard.ConfirmViewModel
import app.promotion.payment.PaymentMethodViewModel
import app.data.continuations.ReportUploader
import app.data.continuations.PostRequester
import app.data.continuations.VipRepository
import app.data.continuations.RequestFetcher
import app.data.continuations.HourlyPlanRepository
import app.data.continuations.PaymentTypeUpdater
import app.data.continuations.TermsRepository
import app.data.continuations.UserRemoteRepository
import app.data.continuations.LandalioService
import app.identity.review.DocumentsReviewViewModel
import app.core.ScooterRepository
import app.core.PromotionAlarmCanceller
import app.core.ParkingController
import app.core.UploadPartFactory
import app.core.NotificationHelper
import app.core.MapLayerLoader
import app.core.BadgeStateHolder
import app.core.AppsFlyerTracker
import app.core.DeepLinkHandler
import app.core.RentManager
import app.core.LocationTracker
import app.core.SessionManager2
import app.core.PreferenceStore
import app.core.VipSubscriptionController
import app.core.ResetNotifier
import app.core.EventTracker
import app.vip.VipViewModel
import documents.DocumentsViewModel
import app.registration2.RegistrationViewModel as CompletionRegistrationViewModel
import com.google.gson.Gson
import app.account.AccountSettingsViewModel
import app.input.TaggedHolder
import app.deeplink.PendingDeepLinkHandler
import app.deeplink.DeepLinkRouter
import tech.velreto.tpdirect.api.TPDServerType
import tech.velreto.tpdirect.api.TPDSetup
import account.ui.AddressViewModel
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.MinevelEventTracker
import app.userprofile.ProfileFormViewModel
import app.authentication.RegistrationViewModel as AuthenticationRegistrationViewModel
import app.payment.setup.InitialPaymentViewModel
import app.support3.Clock
import app.login.state.EmailVerifyViewModel
import app.landalio.filter.FilterViewModel
import app.login.CheckIdNumberViewModel
import app.login.CheckForeignerIdViewModel
import app.photo.InspectionPhotoViewModel
import app.pelvevo.LandalioViewModel2
import app.base.UpdateViewModel
import app.core.AppUpdateManager
import app.core.UserServiceStatusChecker

/**
 * Creates the instance bound to [id]; [variant] selects whether [parentGraph]
 * is an [ActivityComponent] (0) or a [ScooterAppComponent] (any other value).
 */
class ServiceFactory(appGraph: AppComponent2, parentGraph: Any, id: Int, variant: Int) : Provider<Any> {
    /**
     * Exposed as a plain public field for Java callers rather than through a getter. get() reads
     * it on each call, so the branch is fixed for the life of this factory.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Supplies most dependencies in both branches through its provider fields and the static
     * AppComponent2 accessors. Branches 20, 29, 40 and 41 read graph.appGraph in places instead.
     */
    @JvmField
    val appGraph: AppComponent2 = appGraph

    /**
     * Typed Any because its real type depends on variant. get() casts it at the start of each
     * branch, so an object of the wrong type fails there with ClassCastException before any id is
     * checked.
     */
    @JvmField
    val parentGraph: Any = parentGraph

    /**
     * What this number means depends on variant. For example, id 0 builds a SplashViewModel when
     * variant is 0 but an AccountSettingsViewModel otherwise. An id outside the listed cases makes get()
     * throw AssertionError carrying the id.
     */
    @JvmField
    val id: Int = id

    /**
     * Works as two nested switches. The outer one picks the graph type and the inner one picks the
     * product. Each inner branch assigns the local instance once, and that value is returned.
     * Every branch calls a constructor, so two calls to get() never share the returned object,
     * even though they may share dependencies that providers hand back. Example: variant 3 and id
     * 10 cast parentGraph to ScooterAppComponent, cast vehicleDataSourceProvider's result to
     * LandalioService, and return a new FilterViewModel.
     */
    override fun get(): Any {
        // Only the exact value 0 selects the activity branch. Every other value, including
        // negative ones such as -1, falls to the else branch.
        when (variant) {
            0 -> {
                // The cast runs before the id switch. With variant 0 and a ScooterAppComponent as
                // parentGraph, even an unknown id ends in ClassCastException rather than
                // AssertionError.
                val graph = parentGraph as ActivityComponent
                // Copied into a local so that both branches read their app-graph dependencies
                // through the same name.
                val component = appGraph
                val instance: Any
                // This branch accepts ids 1 to 9, 12 and 13. For example, id 10 or 11 with variant
                // 0 reaches the else case and throws AssertionError(10) or AssertionError(11).
                when (id) {
                    // The holder receives this factory, not a built dependency. What it does with
                    // the factory is up to the holder class.
                    1 -> instance = LocationHolder(this)
                    2 -> instance = SessionHolder(this)
                    3 -> {
                        // Provider results arrive untyped and are cast at each use. If a provider
                        // is bound to a different type, ClassCastException is thrown on this line
                        // when get() runs, not when the graph is built. The same holds for every
                        // as-cast below.
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        // User preferences come from a static accessor on AppComponent2 that takes
                        // the component, not from a provider field. All branches that need
                        // preferences use this accessor.
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        // A new DeepLinks is created for each view model instead of being taken
                        // from a graph.
                        val timeSource = DeepLinks
                        val locationRepository = component.locationRepositoryProvider.get() as MapLayerLoader
                        // Device info here comes from the activity graph's static accessor. Id 35
                        // uses AppComponent2.deviceInfo, and ids 45, 47 and 48 use
                        // ScooterAppComponent.deviceInfo, so locals named deviceInfo come from
                        // three different sources.
                        val deviceInfo = ActivityComponent.deviceInfo(graph)
                        // Feature flags come from a method on the component, not from a provider
                        // cast, so no ClassCastException can arise on this line.
                        val featureFlags: NotificationHelper = component.featureFlags()
                        val parkingRepository = component.parkingRepositoryProvider.get() as AppsFlyerTracker
                        // The same component.eventLogger() call is stored as an EventTracker here
                        // and as a MinevelEventTracker in id 11. Its return type is therefore
                        // assignable to both.
                        val zoneRepository: EventTracker = component.eventLogger()
                        val mapRepository = component.mapRepositoryProvider.get() as BadgeStateHolder
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        val walletRepository = component.walletRepositoryProvider.get() as ResetNotifier
                        val passRepository = component.passRepositoryProvider.get() as DeepLinkHandler
                        // The application module's application is cast to the app's concrete
                        // application class. It is passed through NullChecks.ensureProvided before
                        // PendingDeepLinkHandler wraps it.
                        val application = component.applicationModule.application as WemoApplication
                        // Dagger's checkNotNullFromProvides throws NullPointerException if the
                        // value is null and otherwise returns it. Here the returned value is
                        // discarded, and the local keeps being used.
                        Preconditions.checkNotNullFromProvides(application)
                        // Built from the same passRepository object that is passed to
                        // DeepLinkRouter below. Within one get() call, the router and this handler
                        // therefore receive the same DeepLinkHandler instance.
                        val taskResources = PendingDeepLinkHandler(passRepository)
                        // The arguments are positional and mix locals with
                        // component.mapTabNavigator, which is read directly from the component.
                        // Reordering them must match the DeepLinkRouter constructor exactly.
                        instance = DeepLinkRouter(
                            rideRepository, userPreferences, timeSource, locationRepository, deviceInfo,
                            featureFlags, parkingRepository, zoneRepository, mapRepository, analytics,
                            walletRepository, component.mapTabNavigator, passRepository, taskResources
                        )
                    }
                    // Like ids 1, 2, 9 and 13, this branch returns a holder constructed with this
                    // factory rather than resolving dependencies itself.
                    4 -> instance = RepositoryHolder(this)
                    // The else branch builds the same ApiClientHolder type at id 27, but through a
                    // factory with a nonzero variant. Holders from the two branches therefore
                    // carry factories that read different graph types.
                    5 -> instance = ApiClientHolder(this)
                    6 -> {
                        // This becomes the first ReceiptPresenter argument.
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        // UserRemoteRepository and VipRepository come from the activity graph's
                        // providers, while the repositories, settings and analytics come from the
                        // app graph.
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val configDataSource = graph.configDataSourceProvider.get() as VipRepository
                        // The object from appSettingsProvider is the Gson instance.
                        // ReceiptPresenter, JkoPaymentPresenter and ParkingController all take it.
                        val appSettings = component.appSettingsProvider.get() as Gson
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val deviceInfo = ActivityComponent.deviceInfo(graph)
                        val timeSource = DeepLinks
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        // Resources are read from the application before the application is cast
                        // and checked on the next lines. A failure here would surface before those
                        // checks.
                        val appResources: Resources = component.applicationModule.application.resources
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val application = component.applicationModule.application as WemoApplication
                        // This check runs after all the providers above have been called, so their
                        // get() calls have already happened when a null application throws.
                        Preconditions.checkNotNullFromProvides(application)
                        // A new PromotionAlarmCanceller is built from the application for every
                        // ReceiptPresenter. View-model id 52 does the same for PaymentMethodViewModel.
                        val appVersionChecker = PromotionAlarmCanceller(application)
                        component.sessionState()
                        // Takes eleven positional arguments. appVersionChecker is newly built for
                        // this presenter, while the rest come from providers or accessors.
                        instance = ReceiptPresenter(
                            accountRepository, userDataSource, configDataSource, appSettings, userPreferences,
                            deviceInfo, timeSource, rideRepository, appResources, analytics, appVersionChecker
                        )
                    }
                    7 -> {
                        // User API, preferences and device identity all come from static
                        // AppComponent2 accessors. Only the push token store comes from a provider
                        // field.
                        val userApi: UserApi = AppComponent2.userApi(component)
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val deviceIdentity: UploadPartFactory = AppComponent2.deviceIdentity(component)
                        // The messaging instance comes from the static FirebaseMessaging accessor.
                        // It goes through NullChecks.ensureProvided before UserRemoteRepository receives
                        // it.
                        val messaging = FirebaseMessaging.getInstance()
                        Preconditions.checkNotNullFromProvides(messaging)
                        // The result is cast to the type UserRemoteRepository expects as its last
                        // argument. The same cast appears in id 1 of the other branch.
                        val pushTokenStore = component.pushTokenStoreProvider.get() as RecaptchaHelper
                        // This matches view-model id 1 argument for argument, so a change to the
                        // UserRemoteRepository constructor has to be made in both places.
                        instance = UserRemoteRepository(userApi, userPreferences, deviceIdentity, messaging, pushTokenStore)
                    }
                    8 -> {
                        // Retrofit.create is called each time this branch runs, and the
                        // resulting VipApi is checked before VipRepository wraps it. The
                        // view-model branches 12, 13, 16, 39, 43 and 50 follow the same pattern
                        // for their APIs.
                        val configApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(VipApi::class.java) as VipApi
                        // The check covers the object that Retrofit.create returns. VipRepository
                        // is only constructed after it passes.
                        Preconditions.checkNotNullFromProvides(configApi)
                        // VipRepository is the type that graph.configDataSourceProvider yields for
                        // ReceiptPresenter at id 6, and that component.configDataSourceProvider
                        // yields for ids 52 to 54.
                        instance = VipRepository(configApi)
                    }
                    // The else branch builds the same AppConfigHolder at id 26, so the holder can
                    // come from a factory of either variant.
                    9 -> instance = AppConfigHolder(this)
                    // Needs only the account repository and the Gson instance, both taken from
                    // app-graph providers.
                    12 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        val appSettings = component.appSettingsProvider.get() as Gson
                        instance = JkoPaymentPresenter(accountRepository, appSettings)
                    }
                    // Returns a holder, as ids 1, 2, 4, 5 and 9 do. Any id after this one falls to
                    // the AssertionError below.
                    13 -> instance = ViewModelHolder(this)
                    else -> throw AssertionError(id)
                }
                // Reached only after a branch has assigned instance. The throwing else case never
                // gets here.
                return instance
            }
            else -> {
                // Any nonzero variant assumes a ScooterAppComponent. An ActivityComponent passed
                // with, say, variant 1 fails on this cast.
                val graph = parentGraph as ScooterAppComponent
                val component = appGraph
                val instance: Any
                when (id) {
                    // Combines app-graph dependencies with the user data source from the
                    // view-model graph. ErrorMapper, from sharedDependencies, is the last argument
                    // here and in most view models below.
                    0 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val locationRepository = component.locationRepositoryProvider.get() as MapLayerLoader
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = AccountSettingsViewModel(rideRepository, userPreferences, locationRepository, userDataSource, analytics, shared)
                    }
                    // Builds UserRemoteRepository from the same five dependencies as activity id
                    // 7. The existing note there about keeping the two in step applies to this
                    // branch too.
                    1 -> {
                        val userApi: UserApi = AppComponent2.userApi(component)
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val deviceIdentity: UploadPartFactory = AppComponent2.deviceIdentity(component)
                        val messaging = FirebaseMessaging.getInstance()
                        Preconditions.checkNotNullFromProvides(messaging)
                        val pushTokenStore = component.pushTokenStoreProvider.get() as RecaptchaHelper
                        instance = UserRemoteRepository(userApi, userPreferences, deviceIdentity, messaging, pushTokenStore)
                    }
                    // Takes five app-graph dependencies and none from the view-model graph, and no
                    // ErrorMapper.
                    2 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val locationRepository = component.locationRepositoryProvider.get() as MapLayerLoader
                        val featureFlags: NotificationHelper = component.featureFlags()
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        instance = AuthenticationRegistrationViewModel(rideRepository, locationRepository, featureFlags, userPreferences, accountRepository)
                    }
                    3 -> {
                        // savedStateHandle is a property of the view-model graph, not a provider.
                        // Every view model built from the same graph therefore reads the handle
                        // that graph holds.
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        // The vehicle data source is cast to LandalioService, the type id 4
                        // constructs from the vehicle API and device identity.
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as LandalioService
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = BindingRfidViewModel(savedStateHandle, vehicleDataSource, userPreferences, shared)
                    }
                    4 -> {
                        // The vehicle API comes from a static accessor. Ids 12, 13, 16, 39, 43 and
                        // 50 instead call Retrofit.create for their APIs.
                        val vehicleApi: LandalioApi = AppComponent2.vehicleApi(component)
                        val deviceIdentity: UploadPartFactory = AppComponent2.deviceIdentity(component)
                        instance = LandalioService(vehicleApi, deviceIdentity)
                    }
                    5 -> {
                        // Ids 5 and 6 take the same three dependencies in the same order and
                        // differ only in the class they construct.
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = CheckForeignerIdViewModel(userDataSource, analytics, shared)
                    }
                    6 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = CheckIdNumberViewModel(userDataSource, analytics, shared)
                    }
                    7 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        // The ride repository comes from the app graph and the user data source
                        // from the view-model graph, followed by ErrorMapper.
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = DocumentsReviewViewModel(rideRepository, userDataSource, shared)
                    }
                    8 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Ids 8, 9, 14 and 18 each take just the user data source and ErrorMapper.
                        instance = AddressViewModel(userDataSource, shared)
                    }
                    9 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = ProfileFormViewModel(userDataSource, shared)
                    }
                    10 -> {
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as LandalioService
                        // The only branch whose sole dependency is the vehicle data source.
                        instance = FilterViewModel(vehicleDataSource)
                    }
                    11 -> {
                        // The campaign data source is cast to PostRequester, the type id 12 builds
                        // from ContentApi.
                        val campaignDataSource = graph.campaignDataSourceProvider.get() as PostRequester
                        // Clock and Dispatcher are built for each HomeViewModel with fixed
                        // integer arguments. Dispatcher here combines the user and content data
                        // sources.
                        val idAction = Clock(15)
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val contentDataSource = graph.contentDataSourceProvider.get() as RequestFetcher
                        // Argument order matters: the user data source is given before the content
                        // data source. Car receipt id 1601 builds Dispatcher with a different
                        // first value and different sources.
                        val pairAction = Dispatcher(21, userDataSource, contentDataSource)
                        val eventLogger: MinevelEventTracker = component.eventLogger()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Seven positional arguments. The two helpers built above sit in the
                        // second and fifth positions.
                        instance = HomeViewModel(campaignDataSource, idAction, userPreferences, rideRepository, pairAction, eventLogger, shared)
                    }
                    12 -> {
                        val campaignApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(ContentApi::class.java) as ContentApi
                        Preconditions.checkNotNullFromProvides(campaignApi)
                        // The campaign data source cast in id 11 is of this type.
                        instance = PostRequester(campaignApi)
                    }
                    13 -> {
                        // The local name says content, but the API created is OrderApi.
                        // RequestFetcher wraps it, and ids 11 and 51 cast the content data source
                        // to RequestFetcher.
                        val contentApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(OrderApi::class.java) as OrderApi
                        Preconditions.checkNotNullFromProvides(contentApi)
                        instance = RequestFetcher(contentApi)
                    }
                    14 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = DocumentsViewModel(userDataSource, shared)
                    }
                    15 -> {
                        val analytics: AnalyticsEventLogger = component.analytics()
                        // The history data source is cast to PaymentTypeUpdater, the type id 16
                        // builds from PaymentsInfoApi.
                        val historyDataSource = graph.historyDataSourceProvider.get() as PaymentTypeUpdater
                        AppComponent2.userPreferences(component)
                        val featureFlags: NotificationHelper = component.featureFlags()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Takes four arguments, with analytics first rather than ErrorMapper.
                        instance = InitialPaymentViewModel(analytics, historyDataSource, featureFlags, shared)
                    }
                    16 -> {
                        val historyApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(PaymentsInfoApi::class.java) as PaymentsInfoApi
                        Preconditions.checkNotNullFromProvides(historyApi)
                        // Constructed from the PaymentsInfoApi checked just above.
                        instance = PaymentTypeUpdater(historyApi)
                    }
                    17 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as LandalioService
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        // paymentRepositoryProvider is cast to RentManager. Ids 2501 and 60 read
                        // rentManagerProvider with the same cast, so two different providers yield
                        // this type.
                        val paymentRepository = component.paymentRepositoryProvider.get() as RentManager
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // The only view model here that takes both the vehicle data source and the
                        // payment repository.
                        instance = InspectionPhotoViewModel(savedStateHandle, vehicleDataSource, userPreferences, paymentRepository, shared)
                    }
                    18 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // The same two-argument shape as ids 8, 9 and 14.
                        instance = IdentityViewModel(userDataSource, shared)
                    }
                    // Not in the release map: the car key page (app.pelvevo.PelveVoViewModel).
                    2501 -> instance = app.pelvevo.PelveVoViewModel(
                        graph.vehicleDataSourceProvider.get() as LandalioService,
                        component.rentManagerProvider.get() as RentManager,
                        AppComponent2.userPreferences(component),
                    )
                    20 -> {
                        // The repositories here are read from the view-model graph's appGraph,
                        // while analytics comes from this factory's appGraph. If the two graphs
                        // differ, ParkingViewModel draws from two different app graphs.
                        val parentComponent: AppComponent2 = graph.appGraph
                        val accountRepository = parentComponent.accountRepositoryProvider.get() as ScooterRepository
                        val appSettings = parentComponent.appSettingsProvider.get() as Gson
                        val promotionRepository = parentComponent.promotionRepositoryProvider.get() as LocationTracker
                        val paymentRepository = parentComponent.paymentRepositoryProvider.get() as RentManager
                        // ParkingController is constructed here rather than provided, so each
                        // ParkingViewModel gets its own.
                        val checkoutRepository = ParkingController(accountRepository, appSettings, promotionRepository, paymentRepository)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        // Takes only the controller built above and analytics, so its repositories
                        // reach it only through ParkingController.
                        instance = ParkingViewModel(checkoutRepository, analytics)
                    }
                    21 -> {
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        component.analytics()
                        // ErrorMapper comes first here and the ride repository second. This is the
                        // reverse of the usual trailing position of ErrorMapper.
                        instance = PaymentViewModel(shared, rideRepository)
                    }
                    // The same holder type as activity id 9, constructed with this else-branch
                    // factory.
                    26 -> instance = AppConfigHolder(this)
                    27 -> instance = ApiClientHolder(this)
                    29 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val analytics: AnalyticsEventLogger = component.analytics()
                        // The application comes from the view-model graph's appGraph. Id 52 reads
                        // it from this factory's appGraph instead.
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        // A new DispatchHolder is built with fixed arguments for each view model,
                        // and it is passed third as the card form state.
                        val cardFormState = DispatchHolder(27, 0.toByte())
                        // The card payment SDK SDK is initialised against the production server each time a
                        // RegisterCreditCardViewModel is created, before the view model is constructed.
                        // It uses the application from the view-model graph's appGraph and the
                        // constants in the companion object.
                        TPDSetup.initInstance(application, TAPPAY_APP_ID, TAPPAY_APP_KEY, TPDServerType.Production)
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Constructed only after TPDSetup.initInstance has returned. If that call
                        // throws, no view model is created.
                        instance = RegisterCreditCardViewModel(userDataSource, analytics, cardFormState, shared)
                    }
                    30 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Needs no view-model graph dependencies. All four arguments come from the
                        // app graph.
                        instance = CompletionRegistrationViewModel(rideRepository, userPreferences, analytics, shared)
                    }
                    35 -> {
                        // Device info here comes from the AppComponent2 accessor, not from a graph
                        // accessor as in ids 3, 6, 45, 47 and 48.
                        val deviceInfo = AppComponent2.deviceInfo(component)
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val vehicleDataSource = graph.vehicleDataSourceProvider.get() as LandalioService
                        // The TaggedHolder from sessionState() is also passed to
                        // ReportIssueViewModel at id 38 and WemoPassPanelViewModel at id 54.
                        val sessionState: TaggedHolder = component.sessionState()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        instance = LandalioViewModel2(deviceInfo, userDataSource, vehicleDataSource, sessionState, shared, analytics)
                    }
                    36 -> {
                        val vehicleApi: LandalioApi = AppComponent2.vehicleApi(component)
                        // Receives the API object directly, with no repository in between.
                        instance = HistoryViewModel(vehicleApi)
                    }
                    38 -> {
                        val sessionState: TaggedHolder = component.sessionState()
                        // The billing data source is cast to ReportUploader, the type id 39
                        // builds.
                        val billingDataSource = graph.billingDataSourceProvider.get() as ReportUploader
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        // The argument order puts savedStateHandle third, after the data source,
                        // unlike ids 3, 17 and 45, where it comes first.
                        instance = ReportIssueViewModel(sessionState, billingDataSource, savedStateHandle, shared)
                    }
                    39 -> {
                        val billingApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(CustomerIssueApi::class.java) as CustomerIssueApi
                        Preconditions.checkNotNullFromProvides(billingApi)
                        // Requested after the API check, so a null API throws before device
                        // identity is read.
                        val deviceIdentity: UploadPartFactory = AppComponent2.deviceIdentity(component)
                        instance = ReportUploader(billingApi, deviceIdentity)
                    }
                    40 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        // resultFactoryProvider is cast to ApiClientHolder, the holder type that
                        // ids 5 and 27 construct with a factory.
                        val resultFactory = graph.resultFactoryProvider.get() as ApiClientHolder
                        // PromotionDependencies combines the checked application and the holder. A
                        // new one is built for each TimePlanViewModel.
                        val resultLauncher = PromotionDependencies(application, resultFactory)
                        instance = TimePlanViewModel(savedStateHandle, resultLauncher)
                    }
                    41 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        val verificationRepository = component.verificationRepositoryProvider.get() as VipSubscriptionController
                        val walletRepository = component.walletRepositoryProvider.get() as ResetNotifier
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val application = graph.appGraph.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        // As in id 37, the data source is requested a second time. This result
                        // goes only into ActivityListState, which also takes the application checked
                        // above.
                        val actionUserDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        // ActivityListState is built with a fixed first argument, the checked
                        // application and the second user data source.
                        val couponAction = ActivityListState(0, application, actionUserDataSource)
                        // The first user data source goes straight in here, and the second reaches
                        // the view model only inside couponAction.
                        instance = RentalPlanViewModel(
                            savedStateHandle, rideRepository, userDataSource, shared,
                            verificationRepository, walletRepository, analytics, couponAction
                        )
                    }
                    42 -> {
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        // The coupon data source is cast to HourlyPlanRepository, the type id 43
                        // builds from TimePlanApi.
                        val couponDataSource = graph.couponDataSourceProvider.get() as HourlyPlanRepository
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        instance = RidePlansViewModel(rideRepository, couponDataSource, shared, analytics)
                    }
                    43 -> {
                        val couponApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(TimePlanApi::class.java) as TimePlanApi
                        Preconditions.checkNotNullFromProvides(couponApi)
                        // Constructed from the TimePlanApi checked on the line above.
                        instance = HourlyPlanRepository(couponApi)
                    }
                    45 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        // ComponentContainer comes from the view-model graph's static accessor.
                        // Ids 45, 47 and 48 share this source.
                        val deviceInfo: ComponentContainer = ScooterAppComponent.deviceInfo(graph)
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        instance = EmailVerifyViewModel(savedStateHandle, userDataSource, deviceInfo, shared)
                    }
                    47 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val deviceInfo: ComponentContainer = ScooterAppComponent.deviceInfo(graph)
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Has the same shape as id 45 but without savedStateHandle.
                        instance = QuickLoginViewModel(userDataSource, deviceInfo, shared)
                    }
                    48 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val deviceInfo: ComponentContainer = ScooterAppComponent.deviceInfo(graph)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Like id 45, with analytics added before ErrorMapper.
                        instance = SubmitSmsViewModel(savedStateHandle, userDataSource, deviceInfo, analytics, shared)
                    }
                    49 -> {
                        val savedStateHandle: SavedStateHandle = graph.savedStateHandle
                        // The support data source is cast to TermsRepository, the type id 50
                        // builds from TermsApi. WemoPassPanelViewModel at id 54 takes it too.
                        val supportDataSource = graph.supportDataSourceProvider.get() as TermsRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val userPreferences: PreferenceStore = AppComponent2.userPreferences(component)
                        val locationRepository = component.locationRepositoryProvider.get() as MapLayerLoader
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Eight positional arguments: two from the view-model graph after
                        // savedStateHandle, then app-graph dependencies, with ErrorMapper last.
                        instance = TermsViewModel(
                            savedStateHandle, supportDataSource, userDataSource, rideRepository,
                            userPreferences, locationRepository, analytics, shared
                        )
                    }
                    50 -> {
                        val supportApi = (component.serviceBuilderProvider.get() as Retrofit)
                            .create(TermsApi::class.java) as TermsApi
                        Preconditions.checkNotNullFromProvides(supportApi)
                        // Constructed from the TermsApi checked just above.
                        instance = TermsRepository(supportApi)
                    }
                    51 -> {
                        val contentDataSource = graph.contentDataSourceProvider.get() as RequestFetcher
                        // Takes only the RequestFetcher from the content data source provider.
                        instance = ConfirmViewModel(contentDataSource)
                    }
                    52 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        // For ids 52 to 54, VipRepository comes from the app graph's provider.
                        // ReceiptPresenter in the activity branch instead takes one from the activity
                        // graph.
                        val configDataSource = component.configDataSourceProvider.get() as VipRepository
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val verificationRepository = component.verificationRepositoryProvider.get() as VipSubscriptionController
                        // Here the application is read from this factory's appGraph. Ids 29, 40
                        // and 41 use graph.appGraph, and the results match only when both graphs
                        // are the same object.
                        val application = component.applicationModule.application as WemoApplication
                        Preconditions.checkNotNullFromProvides(application)
                        val appVersionChecker = PromotionAlarmCanceller(application)
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // appVersionChecker is fifth of seven arguments, after the verification
                        // repository.
                        instance = PaymentMethodViewModel(
                            accountRepository, configDataSource, rideRepository, verificationRepository,
                            appVersionChecker, analytics, shared
                        )
                    }
                    53 -> {
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val configDataSource = component.configDataSourceProvider.get() as VipRepository
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val verificationRepository = component.verificationRepositoryProvider.get() as VipSubscriptionController
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // This is id 52's set minus the account repository and
                        // PromotionAlarmCanceller, with the user data source in front.
                        instance = VipViewModel(userDataSource, configDataSource, rideRepository, verificationRepository, shared)
                    }
                    54 -> {
                        val accountRepository = component.accountRepositoryProvider.get() as ScooterRepository
                        val supportDataSource = graph.supportDataSourceProvider.get() as TermsRepository
                        val userDataSource = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val configDataSource = component.configDataSourceProvider.get() as VipRepository
                        val rideRepository = component.rideRepositoryProvider.get() as SessionManager2
                        val verificationRepository = component.verificationRepositoryProvider.get() as VipSubscriptionController
                        val analytics: AnalyticsEventLogger = component.analytics()
                        val sessionState: TaggedHolder = component.sessionState()
                        val shared: ErrorMapper = AppComponent2.sharedDependencies(component)
                        // Nine arguments drawn from both graphs. The support and user data sources
                        // come from the view-model graph, and the rest from the app graph.
                        instance = WemoPassPanelViewModel(
                            accountRepository, supportDataSource, userDataSource, configDataSource, rideRepository,
                            verificationRepository, analytics, sessionState, shared
                        )
                    }
                    // Not in the release map: the splash screen's view model (app.base.UpdateViewModel).
                    55 -> {
                        // All three dependencies come from app-graph providers. This view model
                        // takes no ErrorMapper or saved state.
                        val appUpdateManager = component.appUpdateManagerProvider.get() as AppUpdateManager
                        val statusChecker = component.userServiceStatusCheckerProvider.get() as UserServiceStatusChecker
                        val sessionManager = component.rideRepositoryProvider.get() as SessionManager2
                        instance = UpdateViewModel(appUpdateManager, statusChecker, sessionManager)
                    }
                    // Not in the release map: the rider's promotions list of RedeemPromotionActivity (app.promotion.PromotionViewModel).
                    56 -> instance = app.promotion.PromotionViewModel(AppComponent2.userApi(component), AppComponent2.sharedDependencies(component))
                    // Not in the release map: the rental receipt screen (app.receipt.PickupViewModel).
                    57 -> instance = app.receipt.PickupViewModel(
                        graph.savedStateHandle,
                        component.accountRepositoryProvider.get() as ScooterRepository,
                        component.rideRepositoryProvider.get() as SessionManager2,
                        component.analytics(),
                        AppComponent2.sharedDependencies(component),
                    )
                    // Not in the release map: the sign-in choice (app.login2.LoginViewModel).
                    58 -> instance = app.login2.LoginViewModel(AppComponent2.sharedDependencies(component))
                    // Not in the release map: the promotions page (app.promotion.RedeemViewModel).
                    59 -> {
                        // The same remote object goes into PromotionRepository and is also passed
                        // directly to RedeemViewModel, so both use one instance from this call.
                        val remote = graph.userDataSourceProvider.get() as UserRemoteRepository
                        val application = component.applicationModule.application as WemoApplication
                        // AppComponent2.userApi is called separately for CouponRepository and
                        // TimePlanDiscountRepository, and each also receives the application. All
                        // four repositories are built fresh for each view model.
                        instance = app.promotion.RedeemViewModel(
                            graph.savedStateHandle, app.promotion.PromotionRepository(remote),
                            app.promotion.CouponRepository(AppComponent2.userApi(component), application),
                            app.promotion.TimePlanDiscountRepository(AppComponent2.userApi(component), application),
                            app.promotion.UserStatusRepository(component.rideRepositoryProvider.get() as SessionManager2),
                            remote, AppComponent2.sharedDependencies(component),
                        )
                    }
                    // Not in the release map: the rebate-voucher sheet of a return and its picker
                    // (app.rent.voucher.TrunkViewModel, app.rent.voucher.SelectVoucherViewModel).
                    60 -> instance = app.rent.voucher.TrunkViewModel(
                        component.rentManagerProvider.get() as RentManager,
                        app.mapdelegate.MapRemoteRepository(component.scooterRepositoryProvider.get() as ScooterRepository, AppComponent2.createMarkerApi(component)),
                        graph.userDataSourceProvider.get() as UserRemoteRepository,
                        AppComponent2.sharedDependencies(component),
                    )
                    // Takes the user data source and ErrorMapper, the same pair as ids 8 and 9.
                    61 -> instance = app.rent.voucher.SelectVoucherViewModel(
                        graph.userDataSourceProvider.get() as UserRemoteRepository, AppComponent2.sharedDependencies(component))
                    // Not in the release map: the car receipt (app.receipt.ReceiptViewModel).
                    1601 -> instance = app.receipt.ReceiptViewModel(
                        graph.vehicleDataSourceProvider.get() as LandalioService,
                        AppComponent2.sharedDependencies(component),
                        com.lanvoza.model.payment.PaymentOperator(AppComponent2.createSyncCoordinator(component)),
                        // reconcilePayingOrder's pair: primary the order reconciliation, secondary the car service.
                        app.data.Dispatcher(0, graph.contentDataSourceProvider.get(), graph.vehicleDataSourceProvider.get()),
                        component.applicationModule.application.filesDir,
                    )
                    // Not in the release map: the car pick-up (app.landalio.redeem.RedeemViewModel).
                    1602 -> instance = app.landalio.redeem.RedeemViewModel(
                        graph.savedStateHandle,
                        graph.vehicleDataSourceProvider.get() as LandalioService,
                        AppComponent2.sharedDependencies(component),
                    )
                    // Not in the release map: the car list (app.pelvevo.LandalioViewModel).
                    1603 -> instance = app.pelvevo.LandalioViewModel(
                        graph.vehicleDataSourceProvider.get() as LandalioService,
                        AppComponent2.sharedDependencies(component),
                    )
                    else -> throw AssertionError(id)
                }
                // Reached only from a branch that assigned instance. Ids outside the cases above
                // have already thrown AssertionError carrying the id.
                return instance
            }
        }
    }

    /**
     * Private, so only this class reads these values. Both are compile-time constants, and their
     * only use is the TPDSetup.initInstance call in id 29.
     */
    private companion object {
        // Placeholder card payment SDK credentials; supply the real app id and key at build time.
        const val TAPPAY_APP_ID = 0
        const val TAPPAY_APP_KEY = "YOUR_TAPPAY_APP_KEY"
    }
}

/*
 * Builds the activity-level dependency graph for Hilt. The constructor wires cached providers over
 * the application component. The entry-point methods hand Hilt new view-model, fragment and view
 * component builders, each carrying this component and its activity-retained parent down.
 * View-model creation goes through getHiltInternalFactoryFactory. It pairs a freshly built map of
 * permitted view-model class names with a new view-model component builder. The static helpers
 * provideAppHelper and createRequestFactory build new objects from application-level bindings on
 * each call, and BindingProvider calls them while assembling presenters.
 */
package app.di;


import app.receipt.LandalioMarker;



import android.app.Activity;

import app.core.AppsFlyerTracker;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lanvoza.WemoApplication;

import app.core.ScooterRepository;

import app.payment5.CardRepository;
import app.payment5.LinePayManager;

import app.share.AppCallbacks;
import app.share.ComponentContainer;

/**
 * Activity-level component; it implements Hilt's activity entry points and holds fourteen providers,
 * each built once in the constructor and tied to the application component passed in.
 */
public final class ActivityComponent implements LandalioMarker, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {
  public final ActivityComponent component = this;

  /**
   * Application-level component; the static helpers and createActivityDelegate read every binding
   * they need from it, and it is passed to each builder and factory created here.
   */
  public final AppComponent2 appComponent;

  /**
   * Activity-retained component this activity belongs to; it is forwarded unchanged to every
   * view-model, fragment and view builder this class creates.
   */
  public final ServiceComponent parentComponent;

  /**
   * The Android activity this graph was built for; createActivityDelegate hands it to
   * SupportLauncher.
   */
  public final Activity activity;

  public final Provider sessionProvider;

  public final Provider preferencesProvider;

  public final Provider apiProvider;

  public final Provider cacheProvider;

  public final Provider imageLoaderProvider;

  public final Provider networkProvider;

  /**
   * Built with index 7; BindingProvider's map presenter case casts this provider's value to
   * UserRemoteRepository, so that binding must produce one or the cast throws.
   */
  public final Provider serviceProvider;

  public final Provider analyticsProvider;

  public final Provider timerProvider;

  public final Provider locationProvider;

  public final Provider billingProvider;

  public final Provider notificationProvider;

  public final Provider authProvider;

  public final Provider routeProvider;

  public ActivityComponent(AppComponent2 appComponent, ServiceComponent parentComponent,
      Activity activity) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    this.activity = activity;

    // The third AsyncResult argument selects which binding each provider yields. Indices 0 to 13
    // are each used exactly once. Keep each field's index and its DoubleCheck or SingleCheck wrapper as they
    // are when editing.
    this.sessionProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 0, 0));
    this.preferencesProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 1, 0));
    this.apiProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 2, 0));
    this.cacheProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 3, 0));
    this.imageLoaderProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 4, 0));
    this.networkProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 5, 0));
    this.serviceProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 7, 0));
    this.analyticsProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 8, 0));
    // The index, not the field order, decides the binding: this field takes 6 after the fields for
    // 7 and 8. The wrapped binding itself is not created until the first get().
    this.timerProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 6, 0));
    this.locationProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 9, 0));
    this.billingProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 10, 0));
    this.notificationProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 11, 0));
    this.authProvider = DoubleCheck.provider(new ServiceFactory(appComponent, this, 12, 0));
    this.routeProvider = SingleCheck.provider(new ServiceFactory(appComponent, this, 13, 0));
  }

  /**
   * Casts the application context from the app component's ApplicationContextModule to
   * WemoApplication, so a context of any other class throws ClassCastException. A null context
   * passes the cast but then fails checkNotNullFromProvides. Each call returns a new AppCallbacks
   * around that application.
   */
  public static AppCallbacks provideAppHelper(ActivityComponent activityComponent) {
    WemoApplication application = (WemoApplication) ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.appComponent.applicationContextModule);
    Preconditions.checkNotNullFromProvides(application);
    return new AppCallbacks(application);
  }

  /**
   * Reads the scooter repository, LinePayManager and card repository from the app component's
   * providers and wraps them in a new ComponentContainer on every call. Whether those three
   * objects are shared between containers depends on how their providers are scoped.
   */
  public static ComponentContainer createRequestFactory(ActivityComponent activityComponent) {
    AppComponent2 appComponent = activityComponent.appComponent;
    return new ComponentContainer(
        (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
        (LinePayManager) appComponent.linePayManagerProvider.get(),
        (CardRepository) appComponent.cardRepositoryProvider.get());
  }

  // Builds a map of 45 string keys, each mapped to Boolean.TRUE, and wraps it in LazyClassKeyMap.
  public final Map buildBindingMap() {
    // Every value is the same Boolean.TRUE; only the key set matters, since Hilt checks whether a
    // requested view-model class appears as a key before creating it through this activity's
    // factory.
    LinkedHashMap<String, Boolean> builder = new LinkedHashMap<>(45);
    Boolean value = Boolean.TRUE;
    builder.put("app.account.AccountSettingsViewModel", value);
    builder.put("app.authentication.RegistrationViewModel", value);
    builder.put("app.rfid.binding.BindingRfidViewModel", value);
    builder.put("app.login.CheckForeignerIdViewModel", value);
    builder.put("app.login.CheckIdNumberViewModel", value);
    builder.put("app.identity.review.DocumentsReviewViewModel", value);
    builder.put("account.ui.AddressViewModel", value);
    builder.put("app.userprofile.ProfileFormViewModel", value);
    builder.put("app.landalio.filter.FilterViewModel", value);
    builder.put("app.home.HomeViewModel", value);
    builder.put("documents.DocumentsViewModel", value);
    builder.put("app.payment.setup.InitialPaymentViewModel", value);
    builder.put("app.photo.InspectionPhotoViewModel", value);
    builder.put("app.pelvevo.PelveVoViewModel", value);
    builder.put("identity.IdentityViewModel", value);
    builder.put("xa.l", value);
    builder.put("app.parking.ParkingViewModel", value);
    builder.put("app.payment3.PaymentViewModel", value);
    builder.put("Nb.r", value);
    builder.put("Vb.p", value);
    builder.put("Mb.X", value);
    builder.put("Pb.f0", value);
    builder.put("Pb.t0", value);
    builder.put("app.payment.creditcard.RegisterCreditCardViewModel", value);
    builder.put("app.registration2.RegistrationViewModel", value);
    builder.put("ab.t", value);
    builder.put("ab.G", value);
    builder.put("Za.P", value);
    builder.put("Za.W", value);
    builder.put("app.pelvevo.LandalioViewModel2", value);
    builder.put("history.HistoryViewModel", value);
    builder.put("Mb.Y0", value);
    builder.put("report.problems.ui.ReportIssueViewModel", value);
    builder.put("app.ui3.TimePlanViewModel", value);
    builder.put("app.ui3.RentalPlanViewModel", value);
    builder.put("app.ui3.RidePlansViewModel", value);
    builder.put("Aa.x", value);
    builder.put("app.login.state.EmailVerifyViewModel", value);
    builder.put("qa.i", value);
    builder.put("quicklogin.QuickLoginViewModel", value);
    builder.put("app.auth.phone.SubmitSmsViewModel", value);
    builder.put("app.terms.TermsViewModel", value);
    builder.put("app.payment.creditcard.ConfirmViewModel", value);
    builder.put("app.promotion.payment.PaymentMethodViewModel", value);
    builder.put("app.vip.VipViewModel", value);
    builder.put("app.plans.WemoPassPanelViewModel", value);
    builder.put("app.base.UpdateViewModel", value);
    builder.put("app.promotion.PromotionViewModel", value);
    builder.put("app.promotion.RedeemViewModel", value);
    builder.put("app.rent.voucher.TrunkViewModel", value);
    builder.put("app.rent.voucher.SelectVoucherViewModel", value);
    builder.put("app.receipt.PickupViewModel", value);
    builder.put("app.login2.LoginViewModel", value);
    builder.put("app.receipt.ReceiptViewModel", value);
    builder.put("app.landalio.redeem.RedeemViewModel", value);
    builder.put("app.pelvevo.LandalioViewModel", value);
    // LazyClassKeyMap.of lets this string-keyed map be queried with Class keys by matching each
    // class's name at lookup time, so no listed class has to be loaded while the map is built.
    return LazyClassKeyMap.of(builder);
  }

  /**
   * Creates a new SupportLauncher on each call for this component's activity. It passes the app
   * component's supportConfigProvider value cast to AppsFlyerTracker, so a value of another type
   * throws ClassCastException.
   */
  public final support.SupportLauncher createActivityDelegate() {
    AppsFlyerTracker supportConfig = (AppsFlyerTracker) appComponent.supportConfigProvider.get();
    return new support.SupportLauncher(activity, supportConfig);
  }

  // The view models this activity's factory may create, by class name.
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Rebuilds the whole map on every call rather than caching it.
    return buildBindingMap();
  }

  /**
   * Each call returns a new builder bound to the same app and retained components, so view-model
   * components made through it hang off the retained scope rather than this activity.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(appComponent, parentComponent);
  }

  /**
   * Pairs a freshly built key map with a new view-model component builder on each call.
   * FeatureComponent2 delegates here, so fragments of this activity use the same permitted view
   * models.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /**
   * New fragment-component builder per call, carrying this activity component as the fragment's
   * parent.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilderImpl(appComponent, parentComponent, this);
  }

  /**
   * New view-component builder per call for views attached directly to the activity, again with
   * this component as parent.
   */
  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilderImpl(appComponent, parentComponent, this);
  }

  // The names ServiceFactory (variant 0) reads this component's bindings by.
  public Provider getUserDataSourceProvider() {
    // Hands out the field itself, so callers share its cache with code that reads serviceProvider
    // directly.
    return serviceProvider;
  }

  public Provider getConfigDataSourceProvider() {
    // Likewise returns the cached analyticsProvider built with index 8.
    return analyticsProvider;
  }

  /** The activity-level payment container (createRequestFactory). */
  public static ComponentContainer deviceInfo(ActivityComponent activityComponent) {
    // Delegates without caching, so each call builds another container.
    return createRequestFactory(activityComponent);
  }
}

/*
 * Builds the fragment-level dependency graph. The constructor creates twenty-three providers tied
 * to the app and activity components, which fragments and their injectors draw presenters and
 * services from. Twenty come from SourceFactory.createSource. The other three, ids 5, 6 and 11,
 * are BindingProvider instances wrapped in SingleCheck, so each feature component keeps one cached
 * LandalioService, RequestFetcher and ComponentHolder. BindingProvider cases read hookRegistry,
 * hookDispatcher, appComponent and activityComponent back off this object. View-model factories
 * are delegated to the activity component.
 */
package app.di;

import identity.IdentityCallbackB;
import identity.LicenseFrontFragmentComponent;
import identity.IdentityCallbackC;

import app.receipt.RentDetailMarker;

import app.map.ReadResult;
import app.map.ActionHandler;

import app.pelvevo.SignaturePadFragmentComponent;

import app.binding.ReviewFragmentComponent;
import app.binding.DocumentFragmentComponent;
import app.binding.ReportProblemsComponent;

public final class FeatureComponent2 implements app.ui.base.BaseFragmentInjector, app.deeplink2.DeepLinkFragmentInjector, account.ui.AccountUiFragmentInjector, app.login.state.LoginStateFragmentInjector, app.login.state.LoginStateDetailFragmentInjector, app.login.LoginFragmentInjector, app.login.LoginDetailFragmentInjector, app.login2.LoginFormFragmentInjector, app.auth.phone.PhoneAuthFragmentInjector, app.auth.phone.PhoneVerifyFragmentInjector, quicklogin.QuickLoginFragmentInjector, app.base.SplashScreenFragmentComponent, identity.IdentityCameraFragmentComponent, identity.IdCardBackFragmentComponent, identity.IdentityCallbackA, IdentityCallbackB, LicenseFrontFragmentComponent, IdentityCallbackC, app.contact.ContactFragmentInjector, app.popup.PopupEvent, history.Marker, app.home.HomeFragmentInjector, ReadResult, ActionHandler, SignaturePadFragmentComponent, app.home2.HomeTabFragmentInjector, app.ui.UiFragmentInjector, app.payment.PaymentSection, app.coupon.CouponDetailFragmentInjector, app.coupon.CouponFragmentInjector, RentDetailMarker, app.registration.RegistrationFragmentInjector, app.registration2.RegistrationStepFragmentInjector, app.binding.SettingsFragmentComponent, app.binding.SettingsFragmentComponent2, app.binding.AccountFragmentComponent, app.binding.PaymentFragmentComponent, ReviewFragmentComponent, DocumentFragmentComponent, ReportProblemsComponent, app.ui3.ContentFragmentInjector, app.terms.TermsFragmentInjector, ui.hilt.HiltFragmentInjector, app.dialog3.DialogFragmentInjector, app.dialog2.AlertDialogFragmentInjector, app.plans.PlanListener, app.plans.PlanAction, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, email.CheckEmailComponent, account.ui.EditAddressComponent, app.login.ForeignerIdComponent, app.login.IdNumberComponent, signin.LoginComponent, app.auth.phone.PhoneNumberComponent, quicklogin.QuickLoginCodeComponent, app.auth.phone.SmsCodeComponent, email.SubmitEmailCodeComponent, app.account.AccountSettingsFragmentComponent, documents.DocumentsFragmentComponent, app.identity.review.DocumentsReviewFragmentComponent, documents.IdentityValidationFragmentComponent, app.payment.setup.InitialPaymentFragmentComponent, notification.NotificationPermissionRequestFragmentComponent, app.payment3.PaymentMethodFragmentComponent, app.userprofile.ProfileFormFragmentComponent, app.payment.creditcard.RegisterCreditCardFragmentComponent, app.registration2.RegistrationCompletionFragmentComponent, report.problems.ui.ReportProblemsFragmentComponent, app.terms.TermsAndConditionsFragmentComponent, app.vip.VipSubscriptionPanelFragmentComponent, app.notificationcenter.NotificationCenterFragmentInjector, app.payment.info.ChangePaymentMethodFragment_GeneratedInjector, app.point.detail.PointListInjector, app.point.detail.PointProductListInjector, app.point.detail.PointDetailInjector, app.popup.StartupFragmentInjector, app.quest.QuestDetailComponent, app.quest.QuestPageComponent, app.quest.QuestComponent, app.subscription.InAppLayout, app.subscription.ErrorDialogState, app.ui.BaseFragment_GeneratedInjector, app.ui.base._GeneratedInjector, history.ActionType, history.InAppLayoutDetector {
  public final FeatureComponent2 self = this;

  // Application component passed to every provider built here and read back through this field by
  // BindingProvider cases 4, 10 and 12.
  public final AppComponent2 appComponent;
  /** The application component under the name StartupFragment reads it by (= appComponent). */
  public final AppComponent2 singletonComponent;

  // Parent activity component. BindingProvider case 4 calls provideAppHelper with it and reads its
  // serviceProvider, and view-model lookups are delegated to it.
  public final ActivityComponent activityComponent;

  public final dagger.internal.Provider sessionRepository;

  public final dagger.internal.Provider userRepository;

  public final dagger.internal.Provider tripRepository;

  public final dagger.internal.Provider vehicleRepository;

  public final dagger.internal.Provider hookRegistry;

  public final dagger.internal.Provider hookDispatcher;

  public final dagger.internal.Provider cacheStore;

  public final dagger.internal.Provider mapController;

  public final dagger.internal.Provider pricingService;

  public final dagger.internal.Provider paymentService;

  public final dagger.internal.Provider reservationService;

  // Bound to BindingProvider id 11, which yields a ComponentHolder around that provider.
  public final dagger.internal.Provider componentHolder;

  public final dagger.internal.Provider profileService;

  public final dagger.internal.Provider notificationService;

  public final dagger.internal.Provider locationService;

  public final dagger.internal.Provider imageService;

  public final dagger.internal.Provider mediaService;

  public final dagger.internal.Provider analyticsService;

  public final dagger.internal.Provider feedbackService;

  public final dagger.internal.Provider rideService;

  public final dagger.internal.Provider helpService;

  public final dagger.internal.Provider supportService;

  public final dagger.internal.Provider settingsService;

  // The BindingProvider instances built here only store this object, so the fields they read
  // inside get() are looked up on first use, after construction has finished.
  public FeatureComponent2(AppComponent2 appComponent, ServiceComponent serviceComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.singletonComponent = appComponent;
    this.activityComponent = activityComponent;

    // SourceFactory ids run from 0 to 22 but skip 5, 6 and 11, the three ids built directly as
    // BindingProviders. Each field receives whatever createSource yields for the id beside it.
    this.sessionRepository = SourceFactory.createSource(appComponent, activityComponent, this, 0);
    this.userRepository = SourceFactory.createSource(appComponent, activityComponent, this, 1);
    this.tripRepository = SourceFactory.createSource(appComponent, activityComponent, this, 2);
    this.vehicleRepository = SourceFactory.createSource(appComponent, activityComponent, this, 3);
    // BindingProvider id 5 builds a LandalioService, and case 4 casts hookRegistry.get() to that
    // type. Binding id 6 builds a RequestFetcher, which cases 4 and 12 expect from hookDispatcher.
    // Keep both ids fixed.
    this.hookRegistry = dagger.internal.SingleCheck.provider(new BindingProvider(appComponent, activityComponent, this, 5));
    this.hookDispatcher = dagger.internal.SingleCheck.provider(new BindingProvider(appComponent, activityComponent, this, 6));
    this.cacheStore = SourceFactory.createSource(appComponent, activityComponent, this, 4);
    this.mapController = SourceFactory.createSource(appComponent, activityComponent, this, 7);
    this.pricingService = SourceFactory.createSource(appComponent, activityComponent, this, 8);
    this.paymentService = SourceFactory.createSource(appComponent, activityComponent, this, 9);
    this.reservationService = SourceFactory.createSource(appComponent, activityComponent, this, 10);
    // SingleCheck caches the first holder; racing threads may each build one, but later calls
    // return the cached value.
    this.componentHolder = dagger.internal.SingleCheck.provider(new BindingProvider(appComponent, activityComponent, this, 11));
    this.profileService = SourceFactory.createSource(appComponent, activityComponent, this, 12);
    this.notificationService = SourceFactory.createSource(appComponent, activityComponent, this, 13);
    this.locationService = SourceFactory.createSource(appComponent, activityComponent, this, 14);
    this.imageService = SourceFactory.createSource(appComponent, activityComponent, this, 15);
    this.mediaService = SourceFactory.createSource(appComponent, activityComponent, this, 16);
    this.analyticsService = SourceFactory.createSource(appComponent, activityComponent, this, 17);
    this.feedbackService = SourceFactory.createSource(appComponent, activityComponent, this, 18);
    this.rideService = SourceFactory.createSource(appComponent, activityComponent, this, 19);
    this.helpService = SourceFactory.createSource(appComponent, activityComponent, this, 20);
    this.supportService = SourceFactory.createSource(appComponent, activityComponent, this, 21);
    this.settingsService = SourceFactory.createSource(appComponent, activityComponent, this, 22);
  }

  // Fragments reuse the activity's factory, so activities and their fragments see the same
  // permitted view-model keys. The map and builder are rebuilt on each call.
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  // New builder per call for views created inside a fragment, carrying this fragment component as
  // parent.
  @Override
  public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewWithFragmentComponentBuilderImpl(appComponent, activityComponent, this);
  }
}

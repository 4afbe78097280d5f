package app.di;

import app.history.HistoryDetailActivityInjector;

import app.receipt.LandalioMarker;

import app.promotion.PromotionDetailActivityInjector;

import app.pelvevo.PelveVoActivityInjector;

import android.app.Activity;

import com.lanvoza.WemoApplication;

import app.core.ScooterRepository;
import app.core.SupportConfig;

import app.payment5.CardRepository;
import app.payment5.LinePayManager;

import app.share.AppCallbacks;
import app.share.ComponentContainer;

/**
 * Activity-level component; it implements many injector interfaces and holds fourteen providers,
 * each built once in the constructor and tied to the application component passed in.
 */
public final class ActivityComponent implements app.vehiclestatus.VehicleStatusActivityInjector, app.invite.InviteActivityInjector, app.account.AccountActivityInjector, app.authentication.AuthenticationActivityInjector, app.callbacks.CallbacksActivityInjector, photo.PhotoActivityInjector, photo.PhotoPreviewActivityInjector, app.history.HistoryActivityInjector, HistoryDetailActivityInjector, app.imagepreview.ImagePreviewActivityInjector, app.ui.insurance.InsuranceActivityInjector, app.compose.screens.ComposeScreenActivityInjector, app.deeplink.DeepLinkActivityInjector, PelveVoActivityInjector, app.quest.QuestActivityInjector, app.clicks.ClicksActivityInjector, app.parkinglot.tutorial.ParkingLotTutorialActivityInjector, app.payment.info.PaymentInfoActivityInjector, app.payment2.PaymentActivityInjector, app.ride.RideActivityInjector, app.trip.TripActivityInjector, app.receipt.ReceiptActivityInjector, LandalioMarker, app.rfid.binding.RfidBindingActivityInjector, app.promotion.PromotionActivityInjector, PromotionDetailActivityInjector, app.payment.creditcard.CreditCardActivityInjector, app.calvaria.ui.CalvaRiaActivityInjector, callbacks.CallbackActivityInjector, app.notice.NoticeActivityInjector, app.ui3.ContentActivityInjector, app.subscription.SubscriptionActivityInjector, app.ticket.TicketActivityInjector, app.tutorial.TutorialActivityInjector, app.invoice.InvoiceActivityInjector, plans.PlansActivityInjector, app.credit.CreditActivityInjector, app.dialog2.DialogActivityInjector, app.faq.FaqActivityInjector, app.faq.FaqDetailActivityInjector, app.help.HelpActivityInjector, app.info.InfoActivityInjector, app.vip.VipActivityInjector, bd.a_2, bd.g_2, cd.g_2, cd.k, ed.a_2 {
  // Self-reference that lets code holding this component hand it on as its own dependency.
  public final ActivityComponent component = this;

  public final AppComponent2 appComponent;

  public final ServiceComponent parentComponent;

  public final Activity activity;

  public final fd.e_2 sessionProvider;

  public final fd.e_2 preferencesProvider;

  public final fd.e_2 apiProvider;

  public final fd.e_2 cacheProvider;

  public final fd.e_2 imageLoaderProvider;

  public final fd.e_2 networkProvider;

  public final fd.e_2 serviceProvider;

  public final fd.e_2 analyticsProvider;

  public final fd.e_2 timerProvider;

  public final fd.e_2 locationProvider;

  public final fd.e_2 billingProvider;

  public final fd.e_2 notificationProvider;

  public final fd.e_2 authProvider;

  public final fd.e_2 routeProvider;

  // All three arguments are stored as given and are not checked for null. The activity is kept for
  // the whole life of this component.
  public ActivityComponent(AppComponent2 appComponent, ServiceComponent parentComponent,
      Activity activity) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    this.activity = activity;

    // The third AsyncResult argument selects which binding each provider yields. Indices 0 to 13
    // are each used exactly once. Keep each field's index and its fd.a_2 or fd.g_2 wrapper as they
    // are when editing.
    this.sessionProvider = fd.a_2.b(new AsyncResult(appComponent, this, 0, 0));
    this.preferencesProvider = fd.g_2.b(new AsyncResult(appComponent, this, 1, 0));
    this.apiProvider = fd.g_2.b(new AsyncResult(appComponent, this, 2, 0));
    this.cacheProvider = fd.a_2.b(new AsyncResult(appComponent, this, 3, 0));
    this.imageLoaderProvider = fd.g_2.b(new AsyncResult(appComponent, this, 4, 0));
    this.networkProvider = fd.g_2.b(new AsyncResult(appComponent, this, 5, 0));
    this.serviceProvider = fd.g_2.b(new AsyncResult(appComponent, this, 7, 0));
    this.analyticsProvider = fd.g_2.b(new AsyncResult(appComponent, this, 8, 0));
    // Index 6 is assigned after 7 and 8 on purpose or not; the index, not the line position,
    // decides what timerProvider yields.
    this.timerProvider = fd.a_2.b(new AsyncResult(appComponent, this, 6, 0));
    this.locationProvider = fd.g_2.b(new AsyncResult(appComponent, this, 9, 0));
    this.billingProvider = fd.a_2.b(new AsyncResult(appComponent, this, 10, 0));
    this.notificationProvider = fd.a_2.b(new AsyncResult(appComponent, this, 11, 0));
    this.authProvider = fd.a_2.b(new AsyncResult(appComponent, this, 12, 0));
    this.routeProvider = fd.g_2.b(new AsyncResult(appComponent, this, 13, 0));
  }

  // Each call returns a new AppCallbacks. No instance is reused between calls.
  public static AppCallbacks provideAppHelper(ActivityComponent activityComponent) {
    // The cast throws ClassCastException if the application context object is not a
    // WemoApplication.
    WemoApplication application = (WemoApplication) activityComponent.appComponent.applicationContextModule.b;
    P9.a_2.e(application);
    return new AppCallbacks(application);
  }

  // Each call builds a fresh ComponentContainer from three app-level providers. Whether those
  // repositories are shared depends on their providers, not on this method.
  public static ComponentContainer createRequestFactory(ActivityComponent activityComponent) {
    AppComponent2 appComponent = activityComponent.appComponent;
    return new ComponentContainer(
        (ScooterRepository) appComponent.scooterRepositoryProvider.get(),
        (LinePayManager) appComponent.linePayManagerProvider.get(),
        (CardRepository) appComponent.cardRepositoryProvider.get());
  }

  // Builds a map of 45 string keys, each mapped to Boolean.TRUE, and wraps it in fd.d_2.
  public final fd.d_2 buildBindingMap() {
    // The size hint 45 equals the number of builder.o calls below, 45 entries in total. Change
    // both together when adding or removing a key.
    j7.g6_2.a(45, "expectedSize");
    Cc.b_2 builder = new Cc.b_2(45);
    // One shared Boolean.TRUE is used for every entry, so each key maps to an equal value.
    Boolean value = Boolean.TRUE;
    builder.o("sa.r", value);
    builder.o("ua.n", value);
    builder.o("Ob.d", value);
    builder.o("wa.p", value);
    builder.o("wa.D", value);
    builder.o("ra.p", value);
    builder.o("Tb.i", value);
    builder.o("ta.k", value);
    builder.o("Wa.t", value);
    builder.o("Ma.m0", value);
    builder.o("Da.f0", value);
    builder.o("Ub.n", value);
    builder.o("Wb.W", value);
    builder.o("Pa.p", value);
    builder.o("xa.l", value);
    builder.o("Xa.i0", value);
    builder.o("Gb.q", value);
    builder.o("Nb.r", value);
    builder.o("Vb.p", value);
    builder.o("Mb.X", value);
    builder.o("Pb.f0", value);
    builder.o("Pb.t0", value);
    builder.o("Qb.q", value);
    builder.o("Sb.i", value);
    builder.o("ab.t", value);
    builder.o("ab.G", value);
    builder.o("Za.P", value);
    builder.o("Za.W", value);
    builder.o("Za.m0", value);
    builder.o("Ka.G", value);
    builder.o("Mb.Y0", value);
    builder.o("ac.B", value);
    builder.o("dc.p", value);
    builder.o("dc.J", value);
    builder.o("dc.d0", value);
    builder.o("Aa.x", value);
    builder.o("va.s", value);
    builder.o("qa.i", value);
    builder.o("za.j", value);
    builder.o("ya.t", value);
    builder.o("fc.v", value);
    builder.o("Qb.y", value);
    builder.o("Qc.F", value);
    builder.o("Rc.A", value);
    builder.o("Pc.r0", value);
    // The map is built only after all 45 entries are added; later builder calls would not reach
    // the returned map.
    q8.q_2 map = builder.f();
    return new fd.d_2(map);
  }

  // Returns a new SupportLauncher on every call, bound to this component's activity and the
  // current SupportConfig.
  public final support.SupportLauncher createActivityDelegate() {
    SupportConfig supportConfig = (SupportConfig) appComponent.supportConfigProvider.get();
    return new support.SupportLauncher(activity, supportConfig);
  }
}

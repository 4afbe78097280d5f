/*
 * Fills the dependency fields of many activity screens as soon as each one has a context. One
 * listener is made per activity with a type number; when the context arrives, that number picks a
 * switch case. The case casts target to one activity class, checks and sets that activity's guard
 * flag, and asks it for its component through generatedComponent(). It then copies values from the
 * component's providers and from its app component into the activity's fields. Most screens
 * receive the same network chain, session manager and rent manager, some receive extras, and
 * several only fetch the component.
 */
package app.clicks;


import app.dialog2.JkoPaymentPresenter;


import app.receipt.ReceiptPresenter;


import app.deeplink.DeepLinkRouter;

import app.tracking.PassEligibilityChecker;
import app.tracking.PassRepository;

import com.lanvoza.WemoApplication;
import com.lanvoza.feedbacks.PhotoPickerActivity;
import com.lanvoza.feedbacks.PhotoPreviewerActivity;
import com.lanvoza.historydetail.HistoryDetailsActivity;
import com.lanvoza.historydetail.RentHistoryActivity;
import com.lanvoza.imagepreview.ImagePreviewActivity;
import com.lanvoza.insurance.InsurancePlusActivity;
import com.lanvoza.invitefriend.InviteFriendActivity;
import com.lanvoza.jsbridge.UserAppJsBridge;
import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.mainpage.rentourcar.SignaturePadActivity;
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity;
import com.lanvoza.parkinglot.ParkingLotTutorialActivity;
import com.lanvoza.payment.paymentmethod.PaymentMethodActivity;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;
import com.lanvoza.pdfreader.PdfReaderActivity;
import com.lanvoza.point.PointDetailActivity;
import com.lanvoza.receipt.ReceiptInfoActivity;
import com.lanvoza.receipt.LandalioReceiptActivity;
import com.lanvoza.receipt.rfid.BindingRfidActivity;
import com.lanvoza.redeemcode.QRCodeScannerActivity;
import com.lanvoza.redeemcode.RedeemPromotionActivity;
import com.lanvoza.registercreditcard.RegisterCreditCardActivity;
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;
import com.lanvoza.walletorders.WalletOrdersActivity;
import com.lanvoza.webview.RefillWalletWebViewActivity;
import com.lanvoza.webview.WebViewActivity;
import com.lanvoza.webview.bridge.BridgeWebViewActivity;
import com.lanvoza.webview.mkt.MktWebViewActivity;
import com.lanvoza.wemopass.subscriptionpanel.WemoPassSubscriptionPanelActivity;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.core.VipSubscriptionController;
import app.core.LocationTracker;
import app.core.ResetNotifier;
import app.core.RentManager;
import app.core.ScooterRepository;
import app.core.SessionManager2;

import app.di.SessionHolder;
import app.di.RepositoryHolder;
import app.di.ViewModelHolder;
import app.di.AppComponent2;

/**
 * Registered as an OnContextAvailableListener, so it runs from the activity's context-available
 * callback. It keeps no state of its own beyond its two final fields; all once-only bookkeeping
 * lives in the target's guard flag.
 */
public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Selects the switch case: 0 and 2 to 28 each name one activity class, while 1, negative
     * numbers and anything above 28 fall to the SignaturePadActivity case. It must match target's
     * class, for example type 26 needs a MainActivity, or that case's cast throws
     * ClassCastException.
     */
    public final int type;
    /**
     * The activity whose fields get filled; it is only read through a cast to the class that type
     * chooses.
     */
    public final androidx.appcompat.app.AppCompatActivity target;

    /**
     * Stores both values without checking them, so a type that does not fit target only shows up
     * later, when onContextAvailable casts.
     */
    public ActivityInjector(androidx.appcompat.app.AppCompatActivity target,int type){
        this.type = type;
        this.target = target;
    }

    /**
     * Each case runs at most once per activity: the guard flag is checked and set before any
     * provider is read. Because the flag is set first, an exception from a provider leaves it true
     * and a later call will not retry. The context argument is not read by any case.
     */
    @Override
    public final void onContextAvailable(Context context){
        // Each case repeats one shape: cast, test the guard, set the guard, get the component,
        // then assign fields. A new screen needs its own case and an unused type number; reusing a
        // number would send two classes through one cast.
        switch(type){
            // Notification details: besides the three shared values, it gets repositoryHolder from
            // the activity component's imageLoaderProvider, cast to RepositoryHolder.
            case 0: {
                // The cast runs before the guard is read, so a target of another class fails here
                // with its flag untouched.
                NotificationDetailsActivity notificationDetailsActivity = (NotificationDetailsActivity)target;
                if(!notificationDetailsActivity.injected){
                    notificationDetailsActivity.injected = true;
                    // generatedComponent() must return this activity's ActivityComponent;
                    // otherwise this throws before any field is set.
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)notificationDetailsActivity.generatedComponent();
                    // The app component is a field of the activity component; in this case the
                    // three shared values come from the app component, and repositoryHolder comes
                    // from the activity component's own provider.
                    AppComponent2 appComponent = activityComponent.appComponent;
                    // createNetworkChain() is called once per injected activity, so each screen
                    // stores the result of its own call.
                    notificationDetailsActivity.networkChain = appComponent.createNetworkChain();
                    // bookingRepo.get() is cast to SessionManager2 and syncRepo.get() below is
                    // cast to RentManager. A provider yielding another type throws
                    // ClassCastException at that line, after the guard has already been set.
                    notificationDetailsActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    notificationDetailsActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    notificationDetailsActivity.repositoryHolder = (RepositoryHolder)activityComponent.imageLoaderProvider.get();
                }
                break;
            }
            // case 1 was ReturnScooterCameraActivity; the written one (com.lanvoza.camera) builds its presenter itself.
            case 2: {
                ParkingLotTutorialActivity parkingLotTutorialActivity = (ParkingLotTutorialActivity)target;
                if(!parkingLotTutorialActivity.injected){
                    parkingLotTutorialActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)parkingLotTutorialActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    parkingLotTutorialActivity.networkChain = appComponent.createNetworkChain();
                    parkingLotTutorialActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    parkingLotTutorialActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // Payment methods get the same three values as case 2 and nothing more.
            case 3: {
                PaymentMethodActivity paymentMethodActivity = (PaymentMethodActivity)target;
                if(!paymentMethodActivity.injected){
                    paymentMethodActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)paymentMethodActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    paymentMethodActivity.networkChain = appComponent.createNetworkChain();
                    paymentMethodActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    paymentMethodActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // Payment options also get adapter from networkProvider. Unlike the other provider
            // reads, this one is assigned with no cast, so the provider's declared type must
            // already fit the field.
            case 4: {
                PaymentOptionActivity paymentOptionActivity = (PaymentOptionActivity)target;
                if(!paymentOptionActivity.injected){
                    paymentOptionActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)paymentOptionActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    paymentOptionActivity.networkChain = appComponent.createNetworkChain();
                    paymentOptionActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    paymentOptionActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    paymentOptionActivity.adapter = activityComponent.networkProvider.get();
                }
                break;
            }
            // Wallet orders: presenter is read from authProvider on the activity component and
            // cast to JkoPaymentPresenter, after the three shared values.
            case 5: {
                WalletOrdersActivity walletOrdersActivity = (WalletOrdersActivity)target;
                if(!walletOrdersActivity.injected){
                    walletOrdersActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)walletOrdersActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    walletOrdersActivity.networkChain = appComponent.createNetworkChain();
                    walletOrdersActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    walletOrdersActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    walletOrdersActivity.presenter = (JkoPaymentPresenter)activityComponent.authProvider.get();
                }
                break;
            }
            // RefillWalletWebViewActivity gets the three shared values only; the web view in case
            // 7 gets the same set.
            case 6: {
                RefillWalletWebViewActivity refillWalletWebViewActivity = (RefillWalletWebViewActivity)target;
                if(!refillWalletWebViewActivity.injected){
                    refillWalletWebViewActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)refillWalletWebViewActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    refillWalletWebViewActivity.networkChain = appComponent.createNetworkChain();
                    refillWalletWebViewActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    refillWalletWebViewActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            case 7: {
                WebViewActivity webViewActivity = (WebViewActivity)target;
                if(!webViewActivity.injected){
                    webViewActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)webViewActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    webViewActivity.networkChain = appComponent.createNetworkChain();
                    webViewActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    webViewActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // PdfReaderActivity takes only the shared trio.
            case 8: {
                PdfReaderActivity pdfReaderActivity = (PdfReaderActivity)target;
                if(!pdfReaderActivity.injected){
                    pdfReaderActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)pdfReaderActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    pdfReaderActivity.networkChain = appComponent.createNetworkChain();
                    pdfReaderActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    pdfReaderActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // Bridge web view uses a guard field named flag instead of injected, so any change to
            // the guard for this screen must be made on that field.
            case 9: {
                BridgeWebViewActivity bridgeWebViewActivity = (BridgeWebViewActivity)target;
                if(!bridgeWebViewActivity.flag){
                    bridgeWebViewActivity.flag = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)bridgeWebViewActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    bridgeWebViewActivity.networkChain = appComponent.createNetworkChain();
                    bridgeWebViewActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    bridgeWebViewActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    // imageLoader, bridgeState and preferenceManager come from static helpers on
                    // AppComponent2 that take the app component, not from a provider's get().
                    bridgeWebViewActivity.imageLoader = AppComponent2.provideImageLoader(appComponent);
                    // A new UserAppJsBridge is constructed on each injection, so every
                    // BridgeWebViewActivity instance holds its own bridge object.
                    bridgeWebViewActivity.jsBridge = new UserAppJsBridge();
                    bridgeWebViewActivity.bridgeState = AppComponent2.provideBridgeState(appComponent);
                    bridgeWebViewActivity.preferenceManager = AppComponent2.providePreferenceManager(appComponent);
                    // appConfig is filled from the app component's dataSource and cast to
                    // ScooterRepository.
                    bridgeWebViewActivity.appConfig = (ScooterRepository)appComponent.dataSource.get();
                }
                break;
            }
            // Photo picker: like case 9, it takes its imageLoader from
            // AppComponent2.provideImageLoader in addition to the shared trio.
            case 10: {
                PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity)target;
                if(!photoPickerActivity.injected){
                    photoPickerActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)photoPickerActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    photoPickerActivity.networkChain = appComponent.createNetworkChain();
                    photoPickerActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    photoPickerActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    photoPickerActivity.imageLoader = AppComponent2.provideImageLoader(appComponent);
                }
                break;
            }
            // PhotoPreviewerActivity, unlike the picker in case 10, gets no imageLoader, only the
            // three shared values.
            case 11: {
                PhotoPreviewerActivity photoPreviewerActivity = (PhotoPreviewerActivity)target;
                if(!photoPreviewerActivity.injected){
                    photoPreviewerActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)photoPreviewerActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    photoPreviewerActivity.networkChain = appComponent.createNetworkChain();
                    photoPreviewerActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    photoPreviewerActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // PointDetailActivity: three shared values only.
            case 12: {
                PointDetailActivity pointDetailActivity = (PointDetailActivity)target;
                if(!pointDetailActivity.injected){
                    pointDetailActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)pointDetailActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    pointDetailActivity.networkChain = appComponent.createNetworkChain();
                    pointDetailActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    pointDetailActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // MktWebViewActivity gets the three shared values plus cachedHelper, cast to
            // ViewModelHolder.
            case 13: {
                MktWebViewActivity mktWebViewActivity = (MktWebViewActivity)target;
                if(!mktWebViewActivity.injected){
                    mktWebViewActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)mktWebViewActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    mktWebViewActivity.networkChain = appComponent.createNetworkChain();
                    mktWebViewActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    mktWebViewActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    // cachedHelper comes from routeProvider (id 13) on the activity component.
                    mktWebViewActivity.cachedHelper = (ViewModelHolder)activityComponent.routeProvider.get();
                }
                break;
            }
            // History details: lazyMode is taken from apiProvider on the activity component and
            // cast to SessionHolder.
            case 14: {
                HistoryDetailsActivity historyDetailsActivity = (HistoryDetailsActivity)target;
                if(!historyDetailsActivity.injected){
                    historyDetailsActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)historyDetailsActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    historyDetailsActivity.networkChain = appComponent.createNetworkChain();
                    historyDetailsActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    historyDetailsActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    historyDetailsActivity.lazyMode = (SessionHolder)activityComponent.apiProvider.get();
                }
                break;
            }
            // RentHistoryActivity gets only the shared trio, unlike HistoryDetailsActivity in case
            // 14, which also gets lazyMode.
            case 15: {
                RentHistoryActivity rentHistoryActivity = (RentHistoryActivity)target;
                if(!rentHistoryActivity.injected){
                    rentHistoryActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)rentHistoryActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    rentHistoryActivity.networkChain = appComponent.createNetworkChain();
                    rentHistoryActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    rentHistoryActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // Receipt info: presenter is taken from timerProvider and cast to ReceiptPresenter.
            // Case 5 fills a field of the same name with a JkoPaymentPresenter, so each activity
            // class's field type decides which cast applies.
            case 16: {
                ReceiptInfoActivity receiptInfoActivity = (ReceiptInfoActivity)target;
                if(!receiptInfoActivity.injected){
                    receiptInfoActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)receiptInfoActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    receiptInfoActivity.networkChain = appComponent.createNetworkChain();
                    receiptInfoActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    receiptInfoActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    receiptInfoActivity.presenter = (ReceiptPresenter)activityComponent.timerProvider.get();
                }
                break;
            }
            // Here and in cases 20, 21, 23, 24, 27, 28 and the default, the component is fetched
            // but the result is discarded and no field is assigned. Only whatever
            // generatedComponent() does by itself takes place, and the guard is still set.
            case 17: {
                LandalioReceiptActivity landalioReceiptActivity = (LandalioReceiptActivity)target;
                if(!landalioReceiptActivity.injected){
                    landalioReceiptActivity.injected = true;
                    landalioReceiptActivity.generatedComponent();
                }
                break;
            }
            case 18: {
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity)target;
                if(!imagePreviewActivity.injected){
                    imagePreviewActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)imagePreviewActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    imagePreviewActivity.networkChain = appComponent.createNetworkChain();
                    imagePreviewActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    imagePreviewActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            case 19: {
                InsurancePlusActivity insurancePlusActivity = (InsurancePlusActivity)target;
                if(!insurancePlusActivity.injected){
                    insurancePlusActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)insurancePlusActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    insurancePlusActivity.networkChain = appComponent.createNetworkChain();
                    insurancePlusActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    insurancePlusActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            // Fetch-only, as in case 17.
            case 20: {
                BindingRfidActivity bindingRfidActivity = (BindingRfidActivity)target;
                if(!bindingRfidActivity.injected){
                    bindingRfidActivity.injected = true;
                    bindingRfidActivity.generatedComponent();
                }
                break;
            }
            case 21: {
                InviteFriendActivity inviteFriendActivity = (InviteFriendActivity)target;
                if(!inviteFriendActivity.injected){
                    inviteFriendActivity.injected = true;
                    inviteFriendActivity.generatedComponent();
                }
                break;
            }
            // QRCodeScannerActivity gets the shared trio, while RedeemPromotionActivity in case 23
            // is fetch-only.
            case 22: {
                QRCodeScannerActivity qRCodeScannerActivity = (QRCodeScannerActivity)target;
                if(!qRCodeScannerActivity.injected){
                    qRCodeScannerActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)qRCodeScannerActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    qRCodeScannerActivity.networkChain = appComponent.createNetworkChain();
                    qRCodeScannerActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    qRCodeScannerActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                }
                break;
            }
            case 23: {
                RedeemPromotionActivity redeemPromotionActivity = (RedeemPromotionActivity)target;
                if(!redeemPromotionActivity.injected){
                    redeemPromotionActivity.injected = true;
                    redeemPromotionActivity.generatedComponent();
                }
                break;
            }
            case 24: {
                RegisterCreditCardActivity registerCreditCardActivity = (RegisterCreditCardActivity)target;
                if(!registerCreditCardActivity.injected){
                    registerCreditCardActivity.injected = true;
                    registerCreditCardActivity.generatedComponent();
                }
                break;
            }
            // Subscription panel: vipSubscriptionController comes from the app component's
            // routeRepo rather than from the activity component, and is cast to
            // VipSubscriptionController.
            case 25: {
                WemoPassSubscriptionPanelActivity wemoPassSubscriptionPanelActivity = (WemoPassSubscriptionPanelActivity)target;
                if(!wemoPassSubscriptionPanelActivity.injected){
                    wemoPassSubscriptionPanelActivity.injected = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)wemoPassSubscriptionPanelActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    wemoPassSubscriptionPanelActivity.networkChain = appComponent.createNetworkChain();
                    wemoPassSubscriptionPanelActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    wemoPassSubscriptionPanelActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    wemoPassSubscriptionPanelActivity.vipSubscriptionController = (VipSubscriptionController)appComponent.routeRepo.get();
                }
                break;
            }
            // MainActivity guards with a field named initialized and fills the most fields. The
            // steps run in order, so an exception partway leaves the later fields unset while the
            // guard stays true.
            case 26: {
                MainActivity mainActivity = (MainActivity)target;
                if(!mainActivity.initialized){
                    mainActivity.initialized = true;
                    app.di.ActivityComponent activityComponent = (app.di.ActivityComponent)mainActivity.generatedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    mainActivity.networkChain = appComponent.createNetworkChain();
                    mainActivity.sessionManager = (SessionManager2)appComponent.bookingRepo.get();
                    mainActivity.rentManager = (RentManager)appComponent.syncRepo.get();
                    // presenter is cast to DeepLinkRouter from cacheProvider on the activity
                    // component; userLocationManager and mapRefreshEventPoster come from the app
                    // component's locationRepo and bleScanner.
                    mainActivity.presenter = (DeepLinkRouter)activityComponent.cacheProvider.get();
                    mainActivity.userLocationManager = (LocationTracker)appComponent.locationRepo.get();
                    mainActivity.mapRefreshEventPoster = (ResetNotifier)appComponent.bleScanner.get();
                    // createActivityDelegate() is called twice: this result is wrapped in a
                    // SupportLauncherHolder for notificationBadge, and the next call's result goes
                    // straight to supportLauncher.
                    mainActivity.notificationBadge = new support.SupportLauncherHolder(activityComponent.createActivityDelegate());
                    // The help centre the chatbot link opens (DeepLinkRouter "WeiWeiChatbot").
                    mainActivity.supportLauncher = activityComponent.createActivityDelegate();
                    // createBleHelper() is likewise called twice, once here for navigationRouter
                    // and again for the AppOpenTracker handed to PassEligibilityChecker.
                    mainActivity.navigationRouter = appComponent.createBleHelper();
                    // The checker gets its own bookingRepo.get() read, separate from the one
                    // stored in sessionManager above; whether both reads return one object depends
                    // on the provider.
                    SessionManager2 sessionManager2 = (SessionManager2)appComponent.bookingRepo.get();
                    app.tracking.AppOpenTracker appOpenTracker = appComponent.createBleHelper();
                    // The application context from appContext is cast to WemoApplication. A null
                    // passes that cast, so the next line's dagger check is what throws
                    // NullPointerException, before PassRepository is built.
                    WemoApplication wemoApplication = (WemoApplication)ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContext);
                    dagger.internal.Preconditions.checkNotNullFromProvides(wemoApplication);
                    // contextHelper is assembled by hand: a PassEligibilityChecker over the second
                    // session manager read, the tracker and a PassRepository made from the
                    // application.
                    mainActivity.contextHelper = new PassEligibilityChecker(sessionManager2,appOpenTracker,new PassRepository(wemoApplication));
                }
                break;
            }
            // CalvaRiaActivity here and ReturnInspectionActivity in case 28 are fetch-only, like
            // case 17.
            case 27: {
                CalvaRiaActivity calvaRiaActivity = (CalvaRiaActivity)target;
                if(!calvaRiaActivity.injected){
                    calvaRiaActivity.injected = true;
                    calvaRiaActivity.generatedComponent();
                }
                break;
            }
            case 28: {
                ReturnInspectionActivity returnInspectionActivity = (ReturnInspectionActivity)target;
                if(!returnInspectionActivity.injected){
                    returnInspectionActivity.injected = true;
                    returnInspectionActivity.generatedComponent();
                }
                break;
            }
            // Fetch-only, like case 17. Because it catches every unlisted number, a new screen's
            // listener built with a type that has no case lands here and fails the
            // SignaturePadActivity cast.
            default: {
                SignaturePadActivity signaturePadActivity = (SignaturePadActivity)target;
                if(!signaturePadActivity.injected){
                    signaturePadActivity.injected = true;
                    signaturePadActivity.generatedComponent();
                }
                break;
            }
        }
    }
}

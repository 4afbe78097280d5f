/*
 * A Hilt view-model component. It builds one ServiceFactory for each id from 0 to 54 over the app
 * graph and itself, and wraps ten of them in SingleCheck so each yields one cached object per
 * component. Those cached providers are served through named getters. getHiltViewModelMap joins
 * field-held factories with factories built on each call into a map keyed by class.
 * newViewModelFactory assembles a ComponentContainer from the cached user repository of id 1 plus
 * bindings read from the app graph.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.core.MapLayerLoader;
import app.core.SessionManager2;
import app.core.TokenState;

import app.data.continuations.UserRemoteRepository;

import app.authentication.ComponentContainer;

/**
 * Implements ViewModelFactoriesEntryPoint, so Hilt's view-model factory can ask this component for
 * the two maps at the end of the class.
 */
public final class ScooterAppComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Passed to every ServiceFactory, and read again by newViewModelFactory for its app-wide
     * bindings.
     */
    public final AppComponent2 appModule;
    /**
     * The SavedStateHandle given at creation; getSavedStateHandle returns this same object for the
     * component's whole life.
     */
    public final SavedStateHandle viewModelLifecycle;
    /**
     * Fields typed Provider hold factories passed through SingleCheck.provider. The ServiceFactory-typed fields
     * hold the factory itself.
     */
    public final dagger.internal.Provider provider1;
    /**
     * Each id from 0 to 54 has exactly one field named after it. Declarations follow construction
     * order, not numeric order; for example, 4 is declared before 3.
     */
    public final ServiceFactory provider0;
    public final ServiceFactory provider2;
    public final dagger.internal.Provider provider4;
    public final ServiceFactory provider3;
    public final ServiceFactory provider5;
    public final ServiceFactory provider6;
    public final ServiceFactory provider7;
    public final ServiceFactory provider8;
    public final ServiceFactory provider9;
    public final ServiceFactory provider10;
    public final dagger.internal.Provider provider12;
    public final dagger.internal.Provider provider13;
    public final ServiceFactory provider11;
    public final ServiceFactory provider14;
    public final dagger.internal.Provider provider16;
    public final ServiceFactory provider15;
    public final ServiceFactory provider17;
    public final ServiceFactory provider18;
    public final ServiceFactory provider19;
    public final ServiceFactory provider20;
    public final ServiceFactory provider21;
    public final ServiceFactory provider22;
    public final ServiceFactory provider23;
    public final ServiceFactory provider24;
    public final dagger.internal.Provider provider26;
    public final dagger.internal.Provider provider27;
    public final ServiceFactory provider25;
    public final ServiceFactory provider28;
    public final ServiceFactory provider29;
    public final ServiceFactory provider30;
    public final ServiceFactory provider31;
    public final ServiceFactory provider32;
    public final ServiceFactory provider33;
    public final ServiceFactory provider34;
    public final ServiceFactory provider35;
    public final ServiceFactory provider36;
    public final ServiceFactory provider37;
    public final dagger.internal.Provider provider39;
    public final ServiceFactory provider38;
    public final ServiceFactory provider40;
    public final ServiceFactory provider41;
    public final dagger.internal.Provider provider43;
    public final ServiceFactory provider42;
    public final ServiceFactory provider44;
    public final ServiceFactory provider45;
    public final ServiceFactory provider46;
    public final ServiceFactory provider47;
    public final ServiceFactory provider48;
    public final dagger.internal.Provider provider50;
    public final ServiceFactory provider49;
    public final ServiceFactory provider51;
    public final ServiceFactory provider52;
    public final ServiceFactory provider53;
    public final ServiceFactory provider54;

    public ScooterAppComponent(AppComponent2 appModule, ServiceComponent
            serviceComponent, SavedStateHandle viewModelLifecycle) {
        // Both fields are set before any factory is made. This component is handed to each factory
        // while the constructor is still running, and fields assigned later read as null through
        // it until their own line has run.
        this.appModule = appModule;
        this.viewModelLifecycle = viewModelLifecycle;
        // Ten factories go through SingleCheck.provider: ids 1, 4, 12, 13, 16, 26, 27, 39, 43 and 50. Each is
        // assigned just before the id one below it, e.g. 4 before 3.
        provider1 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 1, 1));
        // Every factory receives the app graph, this component, its id and the constant 1; only
        // the id differs between them.
        this.provider0 = new ServiceFactory(appModule, this, 0, 1);
        this.provider2 = new ServiceFactory(appModule, this, 2, 1);
        // SingleCheck keeps the first object the wrapped factory returns and hands it back on
        // every later get, so every user of id 4 within this component shares that object.
        this.provider4 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 4, 1));
        this.provider3 = new ServiceFactory(appModule, this, 3, 1);
        this.provider5 = new ServiceFactory(appModule, this, 5, 1);
        this.provider6 = new ServiceFactory(appModule, this, 6, 1);
        this.provider7 = new ServiceFactory(appModule, this, 7, 1);
        this.provider8 = new ServiceFactory(appModule, this, 8, 1);
        this.provider9 = new ServiceFactory(appModule, this, 9, 1);
        this.provider10 = new ServiceFactory(appModule, this, 10, 1);
        this.provider12 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 12, 1));
        this.provider13 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 13, 1));
        this.provider11 = new ServiceFactory(appModule, this, 11, 1);
        this.provider14 = new ServiceFactory(appModule, this, 14, 1);
        this.provider16 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 16, 1));
        this.provider15 = new ServiceFactory(appModule, this, 15, 1);
        this.provider17 = new ServiceFactory(appModule, this, 17, 1);
        this.provider18 = new ServiceFactory(appModule, this, 18, 1);
        this.provider19 = new ServiceFactory(appModule, this, 19, 1);
        this.provider20 = new ServiceFactory(appModule, this, 20, 1);
        this.provider21 = new ServiceFactory(appModule, this, 21, 1);
        this.provider22 = new ServiceFactory(appModule, this, 22, 1);
        this.provider23 = new ServiceFactory(appModule, this, 23, 1);
        this.provider24 = new ServiceFactory(appModule, this, 24, 1);
        // Ids 26 and 27 are cached the same way, and are exposed through the selection and result
        // factory getters.
        this.provider26 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 26, 1));
        this.provider27 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 27, 1));
        this.provider25 = new ServiceFactory(appModule, this, 25, 1);
        this.provider28 = new ServiceFactory(appModule, this, 28, 1);
        this.provider29 = new ServiceFactory(appModule, this, 29, 1);
        this.provider30 = new ServiceFactory(appModule, this, 30, 1);
        this.provider31 = new ServiceFactory(appModule, this, 31, 1);
        this.provider32 = new ServiceFactory(appModule, this, 32, 1);
        this.provider33 = new ServiceFactory(appModule, this, 33, 1);
        this.provider34 = new ServiceFactory(appModule, this, 34, 1);
        this.provider35 = new ServiceFactory(appModule, this, 35, 1);
        this.provider36 = new ServiceFactory(appModule, this, 36, 1);
        this.provider37 = new ServiceFactory(appModule, this, 37, 1);
        this.provider39 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 39, 1));
        this.provider38 = new ServiceFactory(appModule, this, 38, 1);
        this.provider40 = new ServiceFactory(appModule, this, 40, 1);
        this.provider41 = new ServiceFactory(appModule, this, 41, 1);
        this.provider43 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 43, 1));
        this.provider42 = new ServiceFactory(appModule, this, 42, 1);
        this.provider44 = new ServiceFactory(appModule, this, 44, 1);
        this.provider45 = new ServiceFactory(appModule, this, 45, 1);
        this.provider46 = new ServiceFactory(appModule, this, 46, 1);
        this.provider47 = new ServiceFactory(appModule, this, 47, 1);
        this.provider48 = new ServiceFactory(appModule, this, 48, 1);
        this.provider50 = dagger.internal.SingleCheck.provider(
                new ServiceFactory(appModule, this, 50, 1));
        this.provider49 = new ServiceFactory(appModule, this, 49, 1);
        this.provider51 = new ServiceFactory(appModule, this, 51, 1);
        this.provider52 = new ServiceFactory(appModule, this, 52, 1);
        this.provider53 = new ServiceFactory(appModule, this, 53, 1);
        // Id 54 is the last field-held factory; ids from 55 upward appear only inside
        // getHiltViewModelMap.
        this.provider54 = new ServiceFactory(appModule, this, 54, 1);
    }

    /**
     * Builds a new ComponentContainer on each call from six values: the cached user repository of
     * id 1 and five bindings of the app graph. Each value is cast to the type the container takes,
     * so a binding of another type fails with ClassCastException.
     */
    public static ComponentContainer newViewModelFactory(ScooterAppComponent component) {
        // Assigned inside the second argument. Java evaluates arguments left to right, so it is
        // set before the third to sixth arguments read it.
        AppComponent2 appModule;
        return new ComponentContainer(
                (UserRemoteRepository) component.provider1.get(),
                (SessionManager2) (appModule = component.appModule)
                        .bookingRepository.get(),
                AppComponent2
                        .createPreferenceStore(appModule),
                (TokenState) appModule.tokenState.get(),
                (MapLayerLoader) appModule.prefetchRepository.get(),
                appModule
                        .createNetworkChain());
    }

    // The names ServiceFactory reads this component's bindings by.
    public dagger.internal.Provider getUserDataSourceProvider() { return provider1; }
    /**
     * Each getter returns the SingleCheck-wrapped provider of one cached id. For example,
     * getVehicleDataSourceProvider gives id 4, so repeated calls and gets all share one object.
     */
    public dagger.internal.Provider getVehicleDataSourceProvider() { return provider4; }
    public dagger.internal.Provider getCampaignDataSourceProvider() { return provider12; }
    public dagger.internal.Provider getContentDataSourceProvider() { return provider13; }
    public dagger.internal.Provider getHistoryDataSourceProvider() { return provider16; }
    public dagger.internal.Provider getSelectionFactoryProvider() { return provider26; }
    public dagger.internal.Provider getResultFactoryProvider() { return provider27; }
    public dagger.internal.Provider getBillingDataSourceProvider() { return provider39; }
    public dagger.internal.Provider getCouponDataSourceProvider() { return provider43; }
    public dagger.internal.Provider getSupportDataSourceProvider() { return provider50; }
    /**
     * The same handle passed to the constructor; it is never replaced.
     */
    public SavedStateHandle getSavedStateHandle() { return viewModelLifecycle; }
    /**
     * Returns the app graph that also backs newViewModelFactory.
     */
    public AppComponent2 getAppGraph() { return appModule; }

    /** The sign-in helper the verification view models take (built fresh, as newViewModelFactory). */
    public static ComponentContainer deviceInfo(ScooterAppComponent component) {
        return newViewModelFactory(component);
    }

    /**
     * The providers of the app's view models, keyed by class name; the keys are the classes
     * ActivityComponent.getViewModelKeys() lists. Each id builds the class vm-map.md gives it.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // A new map is built on every call, together with new factories for the ids above 54.
        // LinkedHashMap keeps the order of the puts below for iteration.
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(48);
        // Keys are class-name strings in a raw map. LazyClassKeyMap.of at the end resolves a
        // lookup by Class through that class's name, so a misspelt name leaves the view model
        // without a provider instead of failing here.
        map.put("app.account.AccountSettingsViewModel", provider0);
        map.put("app.authentication.RegistrationViewModel", provider2);
        map.put("app.rfid.binding.BindingRfidViewModel", provider3);
        map.put("app.login.CheckForeignerIdViewModel", provider5);
        map.put("app.login.CheckIdNumberViewModel", provider6);
        map.put("app.identity.review.DocumentsReviewViewModel", provider7);
        map.put("account.ui.AddressViewModel", provider8);
        map.put("app.userprofile.ProfileFormViewModel", provider9);
        map.put("app.landalio.filter.FilterViewModel", provider10);
        map.put("app.home.HomeViewModel", provider11);
        map.put("documents.DocumentsViewModel", provider14);
        map.put("app.payment.setup.InitialPaymentViewModel", provider15);
        map.put("app.photo.InspectionPhotoViewModel", provider17);
        // Id 2501 has no field: this call makes its own ServiceFactory for it, which is not shared
        // with earlier calls.
        map.put("app.pelvevo.PelveVoViewModel", new ServiceFactory(appModule, this, 2501, 1));
        map.put("identity.IdentityViewModel", provider18);
        map.put("app.parking.ParkingViewModel", provider20);
        map.put("app.payment3.PaymentViewModel", provider21);
        map.put("app.payment.creditcard.RegisterCreditCardViewModel", provider29);
        map.put("app.registration2.RegistrationViewModel", provider30);
        map.put("app.pelvevo.LandalioViewModel2", provider35);
        map.put("history.HistoryViewModel", provider36);
        map.put("report.problems.ui.ReportIssueViewModel", provider38);
        map.put("app.ui3.TimePlanViewModel", provider40);
        map.put("app.ui3.RentalPlanViewModel", provider41);
        map.put("app.ui3.RidePlansViewModel", provider42);
        map.put("app.login.state.EmailVerifyViewModel", provider45);
        map.put("quicklogin.QuickLoginViewModel", provider47);
        map.put("app.auth.phone.SubmitSmsViewModel", provider48);
        map.put("app.terms.TermsViewModel", provider49);
        map.put("app.payment.creditcard.ConfirmViewModel", provider51);
        map.put("app.promotion.payment.PaymentMethodViewModel", provider52);
        map.put("app.vip.VipViewModel", provider53);
        map.put("app.plans.WemoPassPanelViewModel", provider54);
        // Ids 55 to 61 are put out of numeric order (55, 56, 59, 60, 61, 57, 58); the map's order
        // follows these puts, not the ids.
        map.put("app.base.UpdateViewModel", new ServiceFactory(appModule, this, 55, 1));
        map.put("app.promotion.PromotionViewModel", new ServiceFactory(appModule, this, 56, 1));
        map.put("app.promotion.RedeemViewModel", new ServiceFactory(appModule, this, 59, 1));
        map.put("app.rent.voucher.TrunkViewModel", new ServiceFactory(appModule, this, 60, 1));
        map.put("app.rent.voucher.SelectVoucherViewModel", new ServiceFactory(appModule, this, 61, 1));
        map.put("app.receipt.PickupViewModel", new ServiceFactory(appModule, this, 57, 1));
        map.put("app.login2.LoginViewModel", new ServiceFactory(appModule, this, 58, 1));
        // Ids 1601 to 1603 are also made afresh on each call, like 55 to 61 and 2501.
        map.put("app.receipt.ReceiptViewModel", new ServiceFactory(appModule, this, 1601, 1));
        map.put("app.landalio.redeem.RedeemViewModel", new ServiceFactory(appModule, this, 1602, 1));
        map.put("app.pelvevo.LandalioViewModel", new ServiceFactory(appModule, this, 1603, 1));
        // The returned map wraps the LinkedHashMap built above, so it holds exactly the entries
        // put here.
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    /** No view model of the app takes assisted arguments. */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable and shared, so callers cannot add entries to it.
        return java.util.Collections.emptyMap();
    }
}

/*
 * Serves as one Fragment base for numbered screen variants 0 to 29: the int given to the
 * constructor chooses the layout passed to Fragment(int), the Hilt component interface the
 * injector is cast to, the subclass type this is cast to, and which fields are filled. On attach,
 * the host context is wrapped once into viewComponentManager. generatedComponent then builds a
 * single FragmentComponentManager under double-checked locking, and the variant's branch copies
 * dependencies from the FeatureComponent2's appComponent into subclass fields. The manager, the
 * wrapper and the injected flag are per-instance state that is set once and never cleared.
 * getContext, onGetLayoutInflater and the view-model factory hand out Hilt wrappers, so the
 * fragment and its views resolve the fragment's component.
 */
package app.base;

import identity.IdCardBackFragmentComponent;
import identity.IdentityCallbackA;
import identity.IdentityCallbackB;
import identity.IdentityCallbackC;
import identity.IdentityCameraFragmentComponent;
import identity.LicenseFrontFragmentComponent;

import history.HistoryTabFragment;
import history.Marker;

import app.receipt.RentDetailMarker;

import app.plans.PlanListener;
import app.plans.WemoPassFragment;

import app.pelvevo.SignaturePadFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AccessoryCandyProblemFragment;
import app.binding.AccessoryIoneflyProblemFragment;
import app.binding.AccountFragmentComponent;
import app.binding.DocumentFragmentComponent;
import app.binding.FrontScooterCandyProblemFragment;
import app.binding.FrontScooterIoneflyProblemFragment;
import app.binding.PaymentFragmentComponent;
import app.binding.ReviewFragmentComponent;
import app.binding.SettingsFragmentComponent;
import app.binding.SettingsFragmentComponent2;
import app.binding.SideScooterCandyProblemFragment;
import app.binding.SidescooterProblemFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.lanvoza.WemoApplication;
import com.lanvoza.account.review.DocumentsReviewFragment;
import com.lanvoza.account.settings.AccountSettingsFragment;
import com.lanvoza.authentication.splash.SplashScreenFragment;
import com.lanvoza.camera.registration.IdentityCameraFragment;
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment;
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment;
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment;
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment;
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment;
import com.lanvoza.registercreditcard.RegisterCreditCardFragment;
import com.lanvoza.registration.complete.RegistrationCompletionFragment;
import com.lanvoza.registration.documents.DocumentsFragment;
import com.lanvoza.registration.documents.IdentityValidationFragment;
import com.lanvoza.registration.initialpayment.InitialPaymentFragment;
import com.lanvoza.registration.registrationinfo.ProfileFormFragment;
import com.lanvoza.report.problems.ReportProblemsFragment;
import com.lanvoza.requestnotification.NotificationPermissionRequestFragment;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.ActivityComponent;
import app.di.AppComponent2;
import app.di.FeatureComponent2;


import app.core.SessionManager2;
import app.vip.VipSubscriptionPanelFragment;
import app.vip.VipSubscriptionPanelFragmentComponent;
import app.payment3.PaymentMethodFragment;
import app.payment3.PaymentMethodFragmentComponent;
import app.payment5.CardRepository;
import app.payment5.LinePayManager;
import app.payment.creditcard.RegisterCreditCardFragmentComponent;
import app.payment.setup.InitialPaymentFragmentComponent;
import app.userprofile.ProfileFormFragmentComponent;
import app.account.AccountSettingsFragmentComponent;
import app.identity.review.DocumentsReviewFragmentComponent;
import app.registration2.RegistrationCompletionFragmentComponent;
import app.terms.TermsAndConditionsFragmentComponent;
import report.problems.ui.ReportProblemsFragmentComponent;
import notification.NotificationPermissionRequestFragmentComponent;
import documents.DocumentsFragmentComponent;
import documents.IdentityValidationFragmentComponent;
import com.lanvoza.R;

/**
 * Shared base of the Hilt-injected fragments; the variant picks the layout
 * and the way each fragment is injected.
 */
public abstract class GeneratedFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Set once in the constructor and read by every switch below. Values 0 to 28 have their own
     * branch everywhere. 29 has its own layout case but otherwise takes the default branches, and
     * so does any other value, which the layout switch instead maps to the splash layout.
     */
    public final int variant;
    /**
     * Created lazily by the component getters and never reset, so one manager serves the fragment
     * for its whole life. It is volatile so the unsynchronized null test in the double-checked
     * pattern sees a fully constructed manager written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only for creating componentManager. Each instance has its own, so two fragments
     * never wait on each other, and it is final so every getter locks the same object.
     */
    public final Object lock;
    /**
     * Hilt context wrapper over the host context, created by the first init*Context call and never
     * cleared. getContext returns it, and onAttach(Activity) checks that a later attach comes from
     * the same activity it was built for.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Holds the value isFragmentGetContextFixDisabled returned when the wrapper was created, not
     * whether a check took place. Once super.getContext() is null, getContext reads it: false
     * gives null, true gives the stored wrapper.
     */
    public boolean contextChecked;
    /**
     * Flipped to true just before a variant fetches its component. The second pass through
     * onAttach, or a later reattach, therefore skips injection and keeps the fields from the first
     * attach. No code resets it.
     */
    public boolean injected;

    /**
     * Subclasses pass their variant number. The layout id goes to the Fragment(int) constructor,
     * so the stock onCreateView inflates that layout without the subclass overriding it.
     */
    public GeneratedFragmentBase(int variant) {
        // layoutResource is static because an argument to super(...) cannot touch the instance
        // before the superclass constructor has run; for the same reason variant is assigned only
        // after this call.
        super(layoutResource(variant));
        this.variant = variant;
        // Created in the constructor rather than lazily because every getter synchronizes on it,
        // and synchronizing on null would throw NullPointerException.
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Maps a variant to its layout id. For example, variant 17 yields
     * R.layout.profile_form_fragment and variant 29 yields R.layout.account_settings_fragment.
     */
    private static int layoutResource(int v) {
        switch (v) {
            case 0: return R.layout.splash_screen_fragment;
            case 1: return R.layout.identity_camera_fragment;
            case 2: return R.layout.identity_camera_id_card_back_fragment;
            case 3: return R.layout.identity_camera_id_card_front_fragment;
            case 4: return R.layout.identity_camera_license_back_fragment;
            case 5: return R.layout.identity_camera_license_front_fragment;
            case 6: return R.layout.identity_camera_selfie_fragment;
            case 7: return R.layout.payment_method_include;
            case 8: return R.layout.fragment_history_tab_view;
            case 9: return 2131493211;
            case 10: return R.layout.wemo_pass_fragment;
            case 11: return R.layout.register_credit_card_fragment;
            case 12: return R.layout.wemo_pass_subscription_panel_fragment;
            case 13: return R.layout.registration_completion_fragment;
            case 14: return R.layout.documents_fragment;
            case 15: return R.layout.identity_validation_fragment;
            case 16: return R.layout.initial_payment_fragment;
            case 17: return R.layout.profile_form_fragment;
            case 18: return R.layout.signature_pad_fragment;
            case 19: return R.layout.report_problems_fragment;
            case 20: return R.layout.fragment_accessory_problem_candy;
            case 21: return R.layout.fragment_accessory_problem_ionefly;
            case 22: return R.layout.fragment_frontscooter_problem_candy;
            case 23: return R.layout.fragment_frontscooter_problem_ionefly;
            case 24: return R.layout.fragment_sidescooter_problem_candy;
            case 25: return R.layout.fragment_sidescooter_problem_ionefly;
            case 26: return R.layout.notification_permission_request_fragment;
            case 27: return R.layout.terms_and_conditions_fragment;
            case 28: return R.layout.documents_review_fragment;
            case 29: return R.layout.account_settings_fragment;
            // Values outside 0 to 29, such as -1 or 30, get the splash layout here, the same as
            // variant 0, while the other switches send them to their default branches.
            default: return R.layout.splash_screen_fragment;
        }
    }

    /**
     * Getter for variant 10. Hilt's manager builds its component only when generatedComponent is
     * called and requires the fragment to be attached at that moment, so this getter and its
     * siblings must not run before super.onAttach.
     */
    private final Object wemoPassComponent() {
        // The unsynchronized test avoids taking the lock once the manager exists, which is every
        // call after the first.
        if (componentManager == null) {
            synchronized (lock) {
                // Tested again under the lock so that two threads that both saw null create only
                // one manager; the second thread finds the first one's manager here.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Hilt's manager caches the component it builds, so repeated calls return the same object.
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 11. Its body matches the other per-variant getters and they all write the
     * same componentManager field, so whichever runs first fixes the manager for the fragment.
     */
    private final Object registerCreditCardComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 12. onAttach casts its result to the panel's component interface and then
     * to FeatureComponent2, so the component Hilt builds has to implement both for attach to
     * complete.
     */
    private final Object vipSubscriptionPanelComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 13. Because componentManager is shared, a call here after another getter
     * has already run reuses that manager instead of creating a new one.
     */
    private final Object registrationCompletionComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 14, reached through generatedComponent, which onAttach calls only after
     * super.onAttach has given the fragment its host.
     */
    private final Object documentsComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 15. The component it returns supplies the appComponent from which
     * onAttach fills the router field.
     */
    private final Object identityValidationComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 16. Under the injected flag it is reached once during injection, though
     * generatedComponent stays public for Hilt to call again later.
     */
    private final Object initialPaymentComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 17. The locking is per instance, so it only guards against two threads
     * creating managers for this same fragment.
     */
    private final Object profileFormComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 18, whose component injectFragmentFields obtains through
     * generatedComponent during attach.
     */
    private final Object signaturePadComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 19. A call before attach reaches Hilt's manager without a host and fails
     * there, so it has to follow super.onAttach.
     */
    private final Object reportProblemsComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 20. The result is typed as Object and narrowed by a cast at the call
     * site, which is where a mismatched component type would surface as ClassCastException.
     */
    private final Object accessoryCandyProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 21. Even if the first null test sees null after another thread has
     * started creating the manager, the second test inside the lock returns that thread's manager.
     */
    private final Object accessoryIoneflyProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 22. No code sets componentManager back to null, so after the first
     * success this method only does the volatile read and returns.
     */
    private final Object frontScooterCandyProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 23. Like the others, it returns whatever component the shared manager
     * caches, not a fresh one per call.
     */
    private final Object frontScooterIoneflyProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 24, called from generatedComponent during onAttach; the cast there picks
     * the interface this variant expects.
     */
    private final Object sideScooterCandyProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 25. The manager is constructed with this fragment, so the component it
     * builds belongs to this instance only.
     */
    private final Object sidescooterProblemComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 26, whose injection fills three fields from the one component returned
     * here.
     */
    private final Object notificationPermissionRequestComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 27. Its component is consumed by the default branch of
     * injectFragmentFields.
     */
    private final Object termsAndConditionsComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 28. The component's appComponent supplies the value passed to
     * setSubscription during attach.
     */
    private final Object documentsReviewComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 0. Unknown variants share variant 0's layout through layoutResource, but
     * their component comes from the default branch of generatedComponent instead of this getter.
     */
    private final Object splashScreenComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 1. The lock is taken only on the first calls, while componentManager is
     * still null.
     */
    private final Object identityCameraComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 2, whose component injectFragmentFields casts both to its own interface
     * and to FeatureComponent2.
     */
    private final Object idCardBackComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 3. It and variant 2's getter write the same field, so only one manager
     * exists per fragment whichever is called.
     */
    private final Object idCardFrontComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 4, used once variant 4's branch of onAttach passes its injected check.
     */
    private final Object licenseBackComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 5. onAttach narrows its result to FeatureComponent2 to reach
     * appComponent.
     */
    private final Object licenseFrontComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 6. onAttach still fetches the component for this variant, which creates
     * componentManager at attach time as for the others.
     */
    private final Object selfieComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 7, whose component supplies the provider used for the session manager
     * field.
     */
    private final Object paymentMethodComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 8. Its component's appComponent is passed to the static image-loader
     * factory.
     */
    private final Object historyTabComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Getter for variant 9. generatedComponent maps variant 9 here, so a call after attach returns
     * a component like any other variant.
     */
    private final Object landalioReceiptComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Each init method wraps the host context once and records whether the getContext fix is disabled.
    public void initSplashScreenContext() {
        // Variant 0's init. The null test makes later calls no-ops, so the wrapper stays bound to
        // the first host context even if the fragment is attached again.
        if (viewComponentManager == null) {
            // Read through super so this class's getContext override is bypassed. Calling the
            // override here would call this method again before the field is set and recurse
            // without end.
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only when the wrapper is created, so contextChecked keeps that
            // first answer for the rest of the fragment's life.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for variant 1 from getContext and from both onAttach overloads; whichever of them
     * runs first with a host context builds the wrapper.
     */
    public void initIdentityCameraContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 2's init. It runs before injectFragmentFields in both onAttach overloads, so the
     * wrapper exists by the time fields are filled.
     */
    public void initIdCardBackContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 3's init. The wrapper is made from the context super.getContext() returns at this
     * moment, so after a reattach it still refers to the first host.
     */
    public void initIdCardFrontContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 4's init. contextChecked is assigned only inside this null test, so it can be true
     * only once a wrapper exists.
     */
    public void initLicenseBackContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 5's init, called right after super.onAttach in both overloads so that the host
     * context is available.
     */
    public void initLicenseFrontContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 6's init. Because it does nothing once the wrapper exists, the repeat call when
     * onAttach(Context) resumes after onAttach(Activity) changes nothing.
     */
    public void initSelfieContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 28's init, used by case 28 of getContext and by both onAttach overloads.
     */
    public void initDocumentsReviewContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 8's init. super.getContext() is read twice, once for the wrapper and once for the
     * flag, and both reads see the same host context.
     */
    public void initHistoryTabContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 18's init. It runs before injectFragmentFields, so field injection and getContext
     * see the same wrapper.
     */
    public void initSignaturePadContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Implements GeneratedComponentManager for Hilt by dispatching on variant. Every getter and
     * the default branch run the same double-checked creation on the one componentManager field,
     * so the returned component never depends on which branch ran. A call before the fragment is
     * attached fails inside Hilt's manager.
     */
    @Override
    public final Object generatedComponent() {
        // For example, variant 7 goes to paymentMethodComponent, while 29 and any unlisted value
        // skip the named getters and reach the default.
        switch (variant) {
            case 0: return this.splashScreenComponent();
            case 1: return this.identityCameraComponent();
            case 2: return this.idCardBackComponent();
            case 3: return this.idCardFrontComponent();
            case 4: return this.licenseBackComponent();
            case 5: return this.licenseFrontComponent();
            case 6: return this.selfieComponent();
            case 7: return this.paymentMethodComponent();
            case 8: return this.historyTabComponent();
            case 9: return this.landalioReceiptComponent();
            case 10: return this.wemoPassComponent();
            case 11: return this.registerCreditCardComponent();
            case 12: return this.vipSubscriptionPanelComponent();
            case 13: return this.registrationCompletionComponent();
            case 14: return this.documentsComponent();
            case 15: return this.identityValidationComponent();
            case 16: return this.initialPaymentComponent();
            case 17: return this.profileFormComponent();
            case 18: return this.signaturePadComponent();
            case 19: return this.reportProblemsComponent();
            case 20: return this.accessoryCandyProblemComponent();
            case 21: return this.accessoryIoneflyProblemComponent();
            case 22: return this.frontScooterCandyProblemComponent();
            case 23: return this.frontScooterIoneflyProblemComponent();
            case 24: return this.sideScooterCandyProblemComponent();
            case 25: return this.sidescooterProblemComponent();
            case 26: return this.notificationPermissionRequestComponent();
            case 27: return this.termsAndConditionsComponent();
            case 28: return this.documentsReviewComponent();
            // Variant 29 and unlisted values build the manager inline, with the same locking as
            // the named getters.
            default: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
        }
    }

    /**
     * Init for variant 29 and every value without its own case. The default branches of getContext
     * and of both onAttach overloads use it.
     */
    public void initAccountSettingsContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 7's init, shared by getContext and both onAttach overloads; it has to run before
     * injectFragmentFields fills the session manager field.
     */
    public void initPaymentMethodContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 9's init. The wrapper is still built, and getContext returns it for this variant
     * like any other.
     */
    public void initLandalioReceiptContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 11's init. It runs between super.onAttach and the injected check in both onAttach
     * overloads.
     */
    public void initRegisterCreditCardContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the Hilt wrapper instead of the host context, so callers get a context tied to the
     * fragment's component. Before attach, super.getContext() is null and contextChecked is false,
     * so the result is null as in a plain Fragment. After attach, the first call builds or reuses
     * the wrapper. After detach, the result is null again unless contextChecked is true, in which
     * case the wrapper from the first attach keeps being returned.
     */
    @Override
    public final Context getContext() {
        // Starts at null; only branches that pass the guard replace it with the wrapper.
        ContextWrapper context = null;
        switch (variant) {
            case 0:
                // contextChecked can be true only after an init has already built the wrapper, so
                // the init call below never runs with a null host context. With the flag true and
                // the fragment detached, it just returns the stored wrapper.
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                // Called here as well as in onAttach, so a getContext that arrives while a host
                // exists but before either onAttach has reached its init still builds the wrapper
                // on demand.
                initSplashScreenContext();
                context = viewComponentManager;
                break;
            case 1:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initIdentityCameraContext();
                context = viewComponentManager;
                break;
            case 2:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initIdCardBackContext();
                context = viewComponentManager;
                break;
            case 3:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initIdCardFrontContext();
                context = viewComponentManager;
                break;
            case 4:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initLicenseBackContext();
                context = viewComponentManager;
                break;
            case 5:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initLicenseFrontContext();
                context = viewComponentManager;
                break;
            case 6:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initSelfieContext();
                context = viewComponentManager;
                break;
            case 7:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initPaymentMethodContext();
                context = viewComponentManager;
                break;
            case 8:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initHistoryTabContext();
                context = viewComponentManager;
                break;
            case 9:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initLandalioReceiptContext();
                context = viewComponentManager;
                break;
            case 10:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initWemoPassContext();
                context = viewComponentManager;
                break;
            case 11:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initRegisterCreditCardContext();
                context = viewComponentManager;
                break;
            case 12:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initVipSubscriptionPanelContext();
                context = viewComponentManager;
                break;
            case 13:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initRegistrationCompletionContext();
                context = viewComponentManager;
                break;
            case 14:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initDocumentsContext();
                context = viewComponentManager;
                break;
            case 15:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initIdentityValidationContext();
                context = viewComponentManager;
                break;
            case 16:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initInitialPaymentContext();
                context = viewComponentManager;
                break;
            case 17:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initProfileFormContext();
                context = viewComponentManager;
                break;
            case 18:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initSignaturePadContext();
                context = viewComponentManager;
                break;
            case 19:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initReportProblemsContext();
                context = viewComponentManager;
                break;
            case 20:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initAccessoryCandyProblemContext();
                context = viewComponentManager;
                break;
            case 21:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initAccessoryIoneflyProblemContext();
                context = viewComponentManager;
                break;
            case 22:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initFrontScooterCandyProblemContext();
                context = viewComponentManager;
                break;
            case 23:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initFrontScooterIoneflyProblemContext();
                context = viewComponentManager;
                break;
            case 24:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initSideScooterCandyProblemContext();
                context = viewComponentManager;
                break;
            case 25:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initSidescooterProblemContext();
                context = viewComponentManager;
                break;
            case 26:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initNotificationPermissionRequestContext();
                context = viewComponentManager;
                break;
            case 27:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initTermsAndConditionsContext();
                context = viewComponentManager;
                break;
            case 28:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initDocumentsReviewContext();
                context = viewComponentManager;
                break;
            // Variant 29 and any other value use the account-settings init. All init bodies are
            // the same, so the result matches the numbered cases.
            default:
                if (super.getContext() == null && !contextChecked) { context = null; break; }
                initAccountSettingsContext();
                context = viewComponentManager;
                break;
        }
        // In every non-null case, this is the shared viewComponentManager, so callers see one
        // wrapper instance per fragment.
        return context;
    }

    /**
     * Wraps the stock factory with Hilt's, so view models Hilt knows are built with injection and
     * the rest fall back to the stock factory passed as the delegate. Every branch makes the same
     * call, so the variant does not change the result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fetched before the switch because every branch needs it as the delegate.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 4:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 5:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 6:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 7:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 8:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 9:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 10:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 11:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 12:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 13:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 14:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 15:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 16:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 17:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 18:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 19:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 20:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 21:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 22:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 23:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 24:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 25:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 26:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 27:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            case 28:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, factory);
        }
    }

    /**
     * Variant 13's init. It must finish before the router field is filled, since both onAttach
     * overloads call it first.
     */
    public void initRegistrationCompletionContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 14's init. It is public, so a caller outside the lifecycle can run it, and it then
     * builds the wrapper from whatever super.getContext() returns at that point.
     */
    public void initDocumentsContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 15's init. The first call after attach sets both the wrapper and contextChecked;
     * later calls leave them untouched.
     */
    public void initIdentityValidationContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 16's init. It precedes injectFragmentFields, which fills three fields for this
     * variant.
     */
    public void initInitialPaymentContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 17's init. It is used by getContext and both onAttach overloads, like every other
     * per-variant init.
     */
    public void initProfileFormContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 19's init. Its body matches the other inits, so which one runs does not change the
     * stored wrapper.
     */
    public void initReportProblemsContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 20's init. It is the first step after super.onAttach in both overloads.
     */
    public void initAccessoryCandyProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 21's init. Once it has run, getContext for this variant returns the stored wrapper
     * without rebuilding it.
     */
    public void initAccessoryIoneflyProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs super.onAttach first so the host is set, then builds the context wrapper, then injects.
     * When the host has an activity, AndroidX's Fragment.onAttach(Context) calls
     * onAttach(Activity), so the override below does the work first. When control returns here,
     * init finds the wrapper already present and the injected flag already true, so nothing runs
     * twice.
     */
    @Override
    public void onAttach(Context context) {
        switch (variant) {
            case 0: {
                // Must come first: it attaches the host that both init and Hilt's component
                // creation rely on.
                super.onAttach(context);
                initSplashScreenContext();
                // The flag is set before generatedComponent is called, so if building the
                // component throws, a later attach will not try to inject again.
                if (!injected) {
                    injected = true;
                    // The cast throws ClassCastException unless the component Hilt builds for this
                    // fragment implements the interface this variant names.
                    SplashScreenFragmentComponent injector = (SplashScreenFragmentComponent) generatedComponent();
                    // Casting this enforces the rule that a subclass passes the variant whose
                    // branch names its own type; a mismatch fails here at attach time.
                    SplashScreenFragment f = (SplashScreenFragment) this;
                }
                break;
            }
            case 1: {
                super.onAttach(context);
                initIdentityCameraContext();
                if (!injected) {
                    injected = true;
                    IdentityCameraFragmentComponent injector = (IdentityCameraFragmentComponent) generatedComponent();
                    IdentityCameraFragment f = (IdentityCameraFragment) this;
                }
                break;
            }
            case 2: {
                super.onAttach(context);
                initIdCardBackContext();
                // Variants 2, 3, 7, 9, 16, 18, 19, 26 and 27 inject through injectFragmentFields,
                // which checks and sets the injected flag itself, so this branch does not test it.
                injectFragmentFields();
                break;
            }
            case 3: {
                super.onAttach(context);
                initIdCardFrontContext();
                injectFragmentFields();
                break;
            }
            case 4: {
                super.onAttach(context);
                initLicenseBackContext();
                if (!injected) {
                    injected = true;
                    // The component is cast to the variant's own interface and then to
                    // FeatureComponent2 to reach appComponent; both casts must succeed for attach
                    // to complete.
                    IdentityCallbackB injector = (IdentityCallbackB) generatedComponent();
                    IdentityCameraLicenseBackFragment f = (IdentityCameraLicenseBackFragment) this;
                    ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 5: {
                super.onAttach(context);
                initLicenseFrontContext();
                if (!injected) {
                    injected = true;
                    LicenseFrontFragmentComponent injector = (LicenseFrontFragmentComponent) generatedComponent();
                    IdentityCameraLicenseFrontFragment f = (IdentityCameraLicenseFrontFragment) this;
                    ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 6: {
                super.onAttach(context);
                initSelfieContext();
                if (!injected) {
                    injected = true;
                    IdentityCallbackC injector = (IdentityCallbackC) generatedComponent();
                    IdentityCameraSelfieFragment f = (IdentityCameraSelfieFragment) this;
                    // The selfie fragment has no injected field (it builds its own logger).
                }
                break;
            }
            case 7: {
                super.onAttach(context);
                initPaymentMethodContext();
                injectFragmentFields();
                break;
            }
            case 8: {
                super.onAttach(context);
                initHistoryTabContext();
                if (!injected) {
                    injected = true;
                    Marker injector = (Marker) generatedComponent();
                    HistoryTabFragment f = (HistoryTabFragment) this;
                    // Variant 8 gets its imageLoader from the static factory
                    // AppComponent2.createImageLoader, which takes the app component as an
                    // argument rather than being called on it.
                    f.imageLoader = AppComponent2.createImageLoader(((FeatureComponent2) injector).appComponent);
                }
                break;
            }
            case 9: {
                super.onAttach(context);
                initLandalioReceiptContext();
                injectFragmentFields();
                break;
            }
            case 10: {
                super.onAttach(context);
                initWemoPassContext();
                if (!injected) {
                    injected = true;
                    // PlanListener is the component type variant 10 expects; the field value comes
                    // from createNetworkChain on the app component.
                    PlanListener injector = (PlanListener) generatedComponent();
                    WemoPassFragment f = (WemoPassFragment) this;
                    f.userEventTracker = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 11: {
                super.onAttach(context);
                initRegisterCreditCardContext();
                if (!injected) {
                    injected = true;
                    RegisterCreditCardFragmentComponent injector = (RegisterCreditCardFragmentComponent) generatedComponent();
                    RegisterCreditCardFragment f = (RegisterCreditCardFragment) this;
                }
                break;
            }
            case 12: {
                super.onAttach(context);
                initVipSubscriptionPanelContext();
                if (!injected) {
                    injected = true;
                    VipSubscriptionPanelFragmentComponent injector = (VipSubscriptionPanelFragmentComponent) generatedComponent();
                    VipSubscriptionPanelFragment f = (VipSubscriptionPanelFragment) this;
                    // Variant 12 fills the same-named field as variant 10, from the same
                    // createNetworkChain call.
                    f.userEventTracker = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 13: {
                super.onAttach(context);
                initRegistrationCompletionContext();
                if (!injected) {
                    injected = true;
                    RegistrationCompletionFragmentComponent injector = (RegistrationCompletionFragmentComponent) generatedComponent();
                    RegistrationCompletionFragment f = (RegistrationCompletionFragment) this;
                    // Variant 13 puts the createNetworkChain result in router, the same call
                    // variant 15 uses for its router.
                    f.router = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 14: {
                super.onAttach(context);
                initDocumentsContext();
                if (!injected) {
                    injected = true;
                    DocumentsFragmentComponent injector = (DocumentsFragmentComponent) generatedComponent();
                    DocumentsFragment f = (DocumentsFragment) this;
                }
                break;
            }
            case 15: {
                super.onAttach(context);
                initIdentityValidationContext();
                if (!injected) {
                    injected = true;
                    IdentityValidationFragmentComponent injector = (IdentityValidationFragmentComponent) generatedComponent();
                    IdentityValidationFragment f = (IdentityValidationFragment) this;
                    f.router = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 16: {
                super.onAttach(context);
                initInitialPaymentContext();
                injectFragmentFields();
                break;
            }
            case 17: {
                super.onAttach(context);
                initProfileFormContext();
                if (!injected) {
                    injected = true;
                    ProfileFormFragmentComponent injector = (ProfileFormFragmentComponent) generatedComponent();
                    ProfileFormFragment f = (ProfileFormFragment) this;
                    // The profile form's analyticsEventLogger is an injected field, separate from
                    // getDefaultViewModelProviderFactory below.
                    f.analyticsEventLogger = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 18: {
                super.onAttach(context);
                initSignaturePadContext();
                injectFragmentFields();
                break;
            }
            case 19: {
                super.onAttach(context);
                initReportProblemsContext();
                injectFragmentFields();
                break;
            }
            case 20: {
                super.onAttach(context);
                initAccessoryCandyProblemContext();
                if (!injected) {
                    injected = true;
                    // Variants 20 to 25 each pair their own fragment type with their own component
                    // interface, so a subclass has to be constructed with the exact number its
                    // branch names.
                    SettingsFragmentComponent injector = (SettingsFragmentComponent) generatedComponent();
                    AccessoryCandyProblemFragment f = (AccessoryCandyProblemFragment) this;
                }
                break;
            }
            case 21: {
                super.onAttach(context);
                initAccessoryIoneflyProblemContext();
                if (!injected) {
                    injected = true;
                    // Variant 21 differs from 20 only in the component interface and fragment type
                    // it casts to.
                    SettingsFragmentComponent2 injector = (SettingsFragmentComponent2) generatedComponent();
                    AccessoryIoneflyProblemFragment f = (AccessoryIoneflyProblemFragment) this;
                }
                break;
            }
            case 22: {
                super.onAttach(context);
                initFrontScooterCandyProblemContext();
                if (!injected) {
                    injected = true;
                    // Variant 22 casts to AccountFragmentComponent; the cast fails at attach if
                    // Hilt's component for this fragment does not implement it.
                    AccountFragmentComponent injector = (AccountFragmentComponent) generatedComponent();
                    FrontScooterCandyProblemFragment f = (FrontScooterCandyProblemFragment) this;
                }
                break;
            }
            case 23: {
                super.onAttach(context);
                initFrontScooterIoneflyProblemContext();
                if (!injected) {
                    injected = true;
                    // Variant 23 follows the same fetch-and-cast sequence, with
                    // PaymentFragmentComponent as the expected interface.
                    PaymentFragmentComponent injector = (PaymentFragmentComponent) generatedComponent();
                    FrontScooterIoneflyProblemFragment f = (FrontScooterIoneflyProblemFragment) this;
                }
                break;
            }
            case 24: {
                super.onAttach(context);
                initSideScooterCandyProblemContext();
                if (!injected) {
                    injected = true;
                    // Variant 24 expects ReviewFragmentComponent from the shared manager.
                    ReviewFragmentComponent injector = (ReviewFragmentComponent) generatedComponent();
                    SideScooterCandyProblemFragment f = (SideScooterCandyProblemFragment) this;
                }
                break;
            }
            case 25: {
                super.onAttach(context);
                initSidescooterProblemContext();
                if (!injected) {
                    injected = true;
                    // Variant 25 expects DocumentFragmentComponent, the last of the six paired
                    // branches.
                    DocumentFragmentComponent injector = (DocumentFragmentComponent) generatedComponent();
                    SidescooterProblemFragment f = (SidescooterProblemFragment) this;
                }
                break;
            }
            case 26: {
                super.onAttach(context);
                initNotificationPermissionRequestContext();
                // Variant 26 relies on injectFragmentFields to fill its three fields after the
                // wrapper exists.
                injectFragmentFields();
                break;
            }
            case 27: {
                super.onAttach(context);
                initTermsAndConditionsContext();
                injectFragmentFields();
                break;
            }
            case 28: {
                super.onAttach(context);
                initDocumentsReviewContext();
                if (!injected) {
                    injected = true;
                    DocumentsReviewFragmentComponent injector = (DocumentsReviewFragmentComponent) generatedComponent();
                    DocumentsReviewFragment f = (DocumentsReviewFragment) this;
                    // Variant 28 passes its value to setSubscription instead of writing a field,
                    // so any logic in that setter runs during attach.
                    f.setSubscription(((FeatureComponent2) injector).appComponent.createNetworkChain());
                }
                break;
            }
            // Variant 29 and any other value end here and cast this to AccountSettingsFragment, so
            // a subclass of another type that passes an unlisted number fails at attach.
            default: {
                super.onAttach(context);
                initAccountSettingsContext();
                if (!injected) {
                    injected = true;
                    AccountSettingsFragmentComponent injector = (AccountSettingsFragmentComponent) generatedComponent();
                    AccountSettingsFragment f = (AccountSettingsFragment) this;
                }
                break;
            }
        }
    }

    /**
     * Returns a clone of the stock inflater whose context is a Hilt wrapper tied to this fragment,
     * so views inflated for the fragment can reach its component. A fresh wrapper is made on every
     * call and is separate from viewComponentManager. All branches are identical.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0: {
                // super supplies the inflater whose context gets wrapped; cloneInContext returns a
                // new inflater and leaves that one unchanged.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 11: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 12: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 13: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 14: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 15: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 16: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 17: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 18: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 19: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 20: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 21: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 22: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 23: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 24: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 25: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 26: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 27: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 28: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            // Variant 29 and unlisted values get the same cloned inflater as the numbered cases.
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Variant 22's init. It runs ahead of the injected check in both onAttach overloads.
     */
    public void initFrontScooterCandyProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 23's init. The wrapper it stores is what onAttach(Activity) later compares against a
     * new activity.
     */
    public void initFrontScooterIoneflyProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 24's init. It is idempotent, so the second call during the nested onAttach sequence
     * changes nothing.
     */
    public void initSideScooterCandyProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 25's init, shared by getContext and both onAttach overloads.
     */
    public void initSidescooterProblemContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 26's init. It must precede injectFragmentFields, which fills the permission and
     * notification helpers.
     */
    public void initNotificationPermissionRequestContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 27's init. It runs before the default branch of injectFragmentFields fills this
     * variant's field.
     */
    public void initTermsAndConditionsContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 10's init. Its body matches the others, so the wrapper it stores is the same kind
     * all variants use.
     */
    public void initWemoPassContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 12's init. Once the wrapper is set, getContext returns it without calling
     * createContextWrapper again.
     */
    public void initVipSubscriptionPanelContext() {
        if (viewComponentManager == null) {
            Context context = super.getContext();
            viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection shared by the variants that receive more than one dependency.
    public void injectFragmentFields() {
        // Every branch but variant 9's checks and sets injected itself, because the method is
        // public and both onAttach overloads call it during one attach.
        switch (variant) {
            case 2:
                // The guard makes the second call, from onAttach(Context) after
                // onAttach(Activity), return without touching the fields.
                if (!injected) {
                    injected = true;
                    // Variant 2 casts the one component to its own interface and then to
                    // FeatureComponent2, and reads both fields from that single appComponent.
                    IdCardBackFragmentComponent injector = (IdCardBackFragmentComponent) generatedComponent();
                    IdentityCameraIdCardBackFragment fragment = (IdentityCameraIdCardBackFragment) this;
                    FeatureComponent2 fc = (FeatureComponent2) injector;
                    fragment.userEventTracker = fc.appComponent.createNetworkChain();
                    fragment.imageLoader = AppComponent2.createImageLoader(fc.appComponent);
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    // Variant 3 fills the same two fields as variant 2, through a different
                    // component interface.
                    IdentityCallbackA injector = (IdentityCallbackA) generatedComponent();
                    IdentityCameraIdCardFrontFragment fragment = (IdentityCameraIdCardFrontFragment) this;
                    FeatureComponent2 fc = (FeatureComponent2) injector;
                    fragment.userEventTracker = fc.appComponent.createNetworkChain();
                    fragment.imageLoader = AppComponent2.createImageLoader(fc.appComponent);
                }
                break;
            case 7:
                if (!injected) {
                    injected = true;
                    // Variant 7 takes its session manager from sessionManagerProvider.get(); the
                    // cast to SessionManager2 throws ClassCastException if the provider yields
                    // another type.
                    PaymentMethodFragmentComponent injector = (PaymentMethodFragmentComponent) generatedComponent();
                    ((PaymentMethodFragment) this).currentUserManager = (SessionManager2) ((FeatureComponent2) injector).appComponent.sessionManagerProvider.get();
                }
                break;
            case 16:
                if (!injected) {
                    injected = true;
                    InitialPaymentFragmentComponent injector = (InitialPaymentFragmentComponent) generatedComponent();
                    InitialPaymentFragment fragment = (InitialPaymentFragment) this;
                    // Variant 16 reads the app component once and fills three fields from it:
                    // router from createNetworkChain, and the two handlers from their providers.
                    AppComponent2 appComponent = ((FeatureComponent2) injector).appComponent;
                    fragment.router = appComponent.createNetworkChain();
                    // Each provider result is cast to the field's type, so a provider of another
                    // type fails here at attach.
                    fragment.plusPayHandler = (CardRepository) appComponent.cardRepositoryProvider.get();
                    fragment.linePayHandler = (LinePayManager) appComponent.linePayManagerProvider.get();
                }
                break;
            case 18:
                if (!injected) {
                    injected = true;
                    // The fragment type is written with its full package name, since no import
                    // covers it.
                    SignaturePadFragmentComponent injector = (SignaturePadFragmentComponent) generatedComponent();
                    ((com.lanvoza.mainpage.rentourcar.SignaturePadFragment) this).userEventTracker =
                            ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            case 19:
                if (!injected) {
                    injected = true;
                    ReportProblemsFragmentComponent injector = (ReportProblemsFragmentComponent) generatedComponent();
                    ReportProblemsFragment fragment = (ReportProblemsFragment) this;
                    AppComponent2 appComponent = ((FeatureComponent2) injector).appComponent;
                    // Variant 19 uses the static image-loader factory, as variant 8 does in
                    // onAttach.
                    fragment.imageLoader = AppComponent2.createImageLoader(appComponent);
                }
                break;
            case 26:
                if (!injected) {
                    injected = true;
                    NotificationPermissionRequestFragmentComponent injector = (NotificationPermissionRequestFragmentComponent) generatedComponent();
                    NotificationPermissionRequestFragment fragment = (NotificationPermissionRequestFragment) this;
                    // Variant 26 fills three fields from one appComponent: one via
                    // createNetworkChain, one via the instance method createPermissionHelper, one
                    // via the static createNotificationHelper.
                    AppComponent2 appComponent = ((FeatureComponent2) injector).appComponent;
                    fragment.userEventTracker = appComponent.createNetworkChain();
                    fragment.permissionHelper = appComponent.createPermissionHelper();
                    fragment.notificationHelper = AppComponent2.createNotificationHelper(appComponent);
                }
                break;
            case 9:
                // Variant 9 (the older LandalioReceiptFragment) is not part of this version: nothing to inject.
                break;
            // Among the onAttach branches, only variant 27 reaches this default; any other number
            // arriving here would be cast to TermsAndConditionsFragment.
            default:
                if (!injected) {
                    injected = true;
                    TermsAndConditionsFragmentComponent injector = (TermsAndConditionsFragmentComponent) generatedComponent();
                    TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) this;
                    AppComponent2 appComponent = ((FeatureComponent2) injector).appComponent;
                    fragment.analyticsHelper = appComponent.createNetworkChain();
                }
                break;
        }
    }

    /**
     * Same sequence as onAttach(Context), plus a check before the wrapper is built. AndroidX
     * reaches this overload from Fragment.onAttach(Context) when the host has an activity, so in
     * that case the wrapper and injection are set up here first.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0: {
                super.onAttach(activity);
                // Read before the init call so the check sees a wrapper left from an earlier
                // attach, not one just built; on a first attach it is null and the check passes.
                ContextWrapper vcm = viewComponentManager;
                // A second attach to a different activity throws IllegalStateException, because
                // the wrapper and injected fields from the first attach are never rebuilt.
                // Reattaching to the same activity passes, since findActivity unwraps vcm back to
                // that activity.
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Init comes after the check; on a reattach it is a no-op and the earlier wrapper
                // stays.
                initSplashScreenContext();
                if (!injected) {
                    injected = true;
                    SplashScreenFragmentComponent injector = (SplashScreenFragmentComponent) generatedComponent();
                    SplashScreenFragment f = (SplashScreenFragment) this;
                }
                break;
            }
            case 1: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initIdentityCameraContext();
                if (!injected) {
                    injected = true;
                    IdentityCameraFragmentComponent injector = (IdentityCameraFragmentComponent) generatedComponent();
                    IdentityCameraFragment f = (IdentityCameraFragment) this;
                }
                break;
            }
            case 2: {
                // Variant 2 runs the same activity check as every branch before delegating
                // injection to injectFragmentFields.
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initIdCardBackContext();
                injectFragmentFields();
                break;
            }
            case 3: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initIdCardFrontContext();
                injectFragmentFields();
                break;
            }
            case 4: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initLicenseBackContext();
                if (!injected) {
                    injected = true;
                    // The order matches the Context overload: activity check, init, then the flag
                    // test and the component cast.
                    IdentityCallbackB injector = (IdentityCallbackB) generatedComponent();
                    IdentityCameraLicenseBackFragment f = (IdentityCameraLicenseBackFragment) this;
                    ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 5: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initLicenseFrontContext();
                if (!injected) {
                    injected = true;
                    LicenseFrontFragmentComponent injector = (LicenseFrontFragmentComponent) generatedComponent();
                    IdentityCameraLicenseFrontFragment f = (IdentityCameraLicenseFrontFragment) this;
                    ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 6: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initSelfieContext();
                if (!injected) {
                    injected = true;
                    IdentityCallbackC injector = (IdentityCallbackC) generatedComponent();
                    IdentityCameraSelfieFragment f = (IdentityCameraSelfieFragment) this;
                }
                break;
            }
            case 7: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initPaymentMethodContext();
                injectFragmentFields();
                break;
            }
            case 8: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initHistoryTabContext();
                if (!injected) {
                    injected = true;
                    Marker injector = (Marker) generatedComponent();
                    HistoryTabFragment f = (HistoryTabFragment) this;
                    // Variant 8 fills imageLoader here as well, guarded by the same flag, so only
                    // the first of the two overloads to run does it.
                    f.imageLoader = AppComponent2.createImageLoader(((FeatureComponent2) injector).appComponent);
                }
                break;
            }
            case 9: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Variant 9 still passes through the activity check and init before calling
                // injectFragmentFields.
                initLandalioReceiptContext();
                injectFragmentFields();
                break;
            }
            case 10: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initWemoPassContext();
                if (!injected) {
                    injected = true;
                    PlanListener injector = (PlanListener) generatedComponent();
                    WemoPassFragment f = (WemoPassFragment) this;
                    // Variant 10's field is filled on whichever overload first sees injected as
                    // false.
                    f.userEventTracker = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 11: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initRegisterCreditCardContext();
                if (!injected) {
                    injected = true;
                    RegisterCreditCardFragmentComponent injector = (RegisterCreditCardFragmentComponent) generatedComponent();
                    RegisterCreditCardFragment f = (RegisterCreditCardFragment) this;
                }
                break;
            }
            case 12: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initVipSubscriptionPanelContext();
                if (!injected) {
                    injected = true;
                    VipSubscriptionPanelFragmentComponent injector = (VipSubscriptionPanelFragmentComponent) generatedComponent();
                    VipSubscriptionPanelFragment f = (VipSubscriptionPanelFragment) this;
                    f.userEventTracker = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 13: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initRegistrationCompletionContext();
                if (!injected) {
                    injected = true;
                    RegistrationCompletionFragmentComponent injector = (RegistrationCompletionFragmentComponent) generatedComponent();
                    RegistrationCompletionFragment f = (RegistrationCompletionFragment) this;
                    f.router = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 14: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initDocumentsContext();
                if (!injected) {
                    injected = true;
                    DocumentsFragmentComponent injector = (DocumentsFragmentComponent) generatedComponent();
                    DocumentsFragment f = (DocumentsFragment) this;
                }
                break;
            }
            case 15: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initIdentityValidationContext();
                if (!injected) {
                    injected = true;
                    IdentityValidationFragmentComponent injector = (IdentityValidationFragmentComponent) generatedComponent();
                    IdentityValidationFragment f = (IdentityValidationFragment) this;
                    f.router = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 16: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initInitialPaymentContext();
                // Variant 16's three fields are filled inside injectFragmentFields after the
                // activity check passes.
                injectFragmentFields();
                break;
            }
            case 17: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initProfileFormContext();
                if (!injected) {
                    injected = true;
                    ProfileFormFragmentComponent injector = (ProfileFormFragmentComponent) generatedComponent();
                    ProfileFormFragment f = (ProfileFormFragment) this;
                    f.analyticsEventLogger = ((FeatureComponent2) injector).appComponent.createNetworkChain();
                }
                break;
            }
            case 18: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initSignaturePadContext();
                injectFragmentFields();
                break;
            }
            case 19: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initReportProblemsContext();
                injectFragmentFields();
                break;
            }
            case 20: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAccessoryCandyProblemContext();
                if (!injected) {
                    injected = true;
                    SettingsFragmentComponent injector = (SettingsFragmentComponent) generatedComponent();
                    AccessoryCandyProblemFragment f = (AccessoryCandyProblemFragment) this;
                }
                break;
            }
            case 21: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAccessoryIoneflyProblemContext();
                if (!injected) {
                    injected = true;
                    SettingsFragmentComponent2 injector = (SettingsFragmentComponent2) generatedComponent();
                    AccessoryIoneflyProblemFragment f = (AccessoryIoneflyProblemFragment) this;
                }
                break;
            }
            case 22: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initFrontScooterCandyProblemContext();
                if (!injected) {
                    injected = true;
                    AccountFragmentComponent injector = (AccountFragmentComponent) generatedComponent();
                    FrontScooterCandyProblemFragment f = (FrontScooterCandyProblemFragment) this;
                }
                break;
            }
            case 23: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initFrontScooterIoneflyProblemContext();
                if (!injected) {
                    injected = true;
                    PaymentFragmentComponent injector = (PaymentFragmentComponent) generatedComponent();
                    FrontScooterIoneflyProblemFragment f = (FrontScooterIoneflyProblemFragment) this;
                }
                break;
            }
            case 24: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initSideScooterCandyProblemContext();
                if (!injected) {
                    injected = true;
                    ReviewFragmentComponent injector = (ReviewFragmentComponent) generatedComponent();
                    SideScooterCandyProblemFragment f = (SideScooterCandyProblemFragment) this;
                }
                break;
            }
            case 25: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initSidescooterProblemContext();
                if (!injected) {
                    injected = true;
                    DocumentFragmentComponent injector = (DocumentFragmentComponent) generatedComponent();
                    SidescooterProblemFragment f = (SidescooterProblemFragment) this;
                }
                break;
            }
            case 26: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initNotificationPermissionRequestContext();
                injectFragmentFields();
                break;
            }
            case 27: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initTermsAndConditionsContext();
                injectFragmentFields();
                break;
            }
            case 28: {
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initDocumentsReviewContext();
                if (!injected) {
                    injected = true;
                    DocumentsReviewFragmentComponent injector = (DocumentsReviewFragmentComponent) generatedComponent();
                    DocumentsReviewFragment f = (DocumentsReviewFragment) this;
                    // Variant 28 calls setSubscription at most once per fragment, because the flag
                    // is never reset.
                    f.setSubscription(((FeatureComponent2) injector).appComponent.createNetworkChain());
                }
                break;
            }
            default: {
                // Variant 29 and unlisted values run the activity check and the account-settings
                // init, then cast this to AccountSettingsFragment.
                super.onAttach(activity);
                ContextWrapper vcm = viewComponentManager;
                Preconditions.checkState(vcm == null || FragmentComponentManager.findActivity(vcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAccountSettingsContext();
                if (!injected) {
                    injected = true;
                    AccountSettingsFragmentComponent injector = (AccountSettingsFragmentComponent) generatedComponent();
                    AccountSettingsFragment f = (AccountSettingsFragment) this;
                }
                break;
            }
        }
    }
}

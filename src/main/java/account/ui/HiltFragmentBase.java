/*
 * Serves as the shared Hilt base for nine fragments, chosen by the int passed to the constructor.
 * It picks each one's layout, lazily builds one ComponentManager per instance, wraps the host
 * context in a ComponentContextWrapper and injects the fragment once on attach. On attach the
 * wrapper is built first, then generatedComponent() supplies the component, which is cast to the
 * variant's component type. For five variants an analytics object is copied into the fragment's
 * userEventTracker. getContext and onGetLayoutInflater hand out wrappers, and view models come
 * from the factory that ViewModelFactories builds.
 */
package account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core2.FragmentContextChecker;
import app.core2.ViewModelFactories;

import app.di.FeatureComponent2;

import app.login.ForeignerIdComponent;
import app.login.IdNumberComponent;

import app.auth.phone.PhoneNumberComponent;
import app.auth.phone.SmsCodeComponent;

import email.CheckEmailComponent;
import email.SubmitEmailCodeComponent;

import signin.LoginComponent;

import quicklogin.QuickLoginCodeComponent;

import components.ComponentContextWrapper;
import components.ComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import com.lanvoza.account.settings.address.EditAddressFragment;
import com.lanvoza.authentication.email.CheckEmailFragment;
import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;
import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;
import com.lanvoza.authentication.login.LoginFragment;
import com.lanvoza.authentication.phone.CheckPhoneNumberFragment;
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment;
import com.lanvoza.R;

public abstract class HiltFragmentBase
extends Fragment
implements GeneratedComponentManager {
    /**
     * Context wrapper built once by the ensureComponentManager methods from the superclass
     * context. getContext returns it, and onAttach(Activity) compares its activity with the new
     * one.
     */
    public ComponentContextWrapper componentManager;
    /**
     * Set from FragmentContextChecker.isContextFixDisabled when the wrapper is built. While it is
     * true, getContext keeps returning the wrapper even when the superclass has no context.
     */
    public boolean componentEnabled;
    /**
     * Created at most once per instance under componentLock. It is volatile so that a thread
     * seeing it non-null outside the lock also sees a fully built object.
     */
    public volatile ComponentManager generatedComponent;
    // Selects which fragment this base serves: its layout and how it is injected.
    public final int variant;
    /**
     * Monitor for the double-checked creation of generatedComponent; every variant locks on this
     * same object.
     */
    public final Object componentLock = new Object();
    /**
     * Set to true before injecting, so a later attach skips injection. Nothing here resets it, so
     * injection runs at most once per instance, even if it threw part way.
     */
    public boolean injectionDone;

    /**
     * Example: new HiltFragmentBase(6) gets the check_phone_number_fragment layout. On attach it
     * casts its component to PhoneNumberComponent and fills CheckPhoneNumberFragment's
     * userEventTracker. The same number drives layoutFor, getContext and both onAttach overloads,
     * so it must match the subclass.
     */
    public HiltFragmentBase(int n) {
        // The layout id is chosen by a static helper because nothing else may run before the
        // superclass constructor call.
        super(layoutFor(n));
        this.variant = n;
        this.injectionDone = false;
    }

    /** The layout of each variant (javac needs super(...) first, so the choice is its own method). */
    private static int layoutFor(int n) {
        int layoutId;
        // Cases 1 to 8 map to the sign-in and verification screens.
        switch (n) {
            case 1: {
                layoutId = R.layout.check_email_fragment;
                break;
            }
            case 2: {
                layoutId = R.layout.submit_email_code_fragment;
                break;
            }
            case 3: {
                layoutId = R.layout.check_foreigner_id_fragment;
                break;
            }
            case 4: {
                layoutId = R.layout.check_id_number_fragment;
                break;
            }
            case 5: {
                layoutId = R.layout.login_fragment;
                break;
            }
            case 6: {
                layoutId = R.layout.check_phone_number_fragment;
                break;
            }
            case 7: {
                layoutId = R.layout.submit_sms_code_fragment;
                break;
            }
            case 8: {
                layoutId = R.layout.submit_quick_login_code_fragment;
                break;
            }
            // Variant 0, the edit-address screen, lands here, as does any value outside 1 to 8.
            default: {
                layoutId = R.layout.edit_address_fragment;
                break;
            }
        }
        return layoutId;
    }

    /**
     * Returns the component object from the lazily created ComponentManager. The first null check
     * skips the lock once the manager exists. The second check, inside the lock, stops two racing
     * threads from each building one.
     */
    private final Object componentHolder0() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // Re-checked under the lock because another thread may have built the manager
                // while this one waited.
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        // Delegates to the manager, so the object returned depends on ComponentManager, not on
        // this class.
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Same double-checked creation as componentHolder0. Every holder writes the one shared field,
     * so whichever holder runs first builds the manager the others reuse.
     */
    private final Object componentHolder1() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 2's holder, with the same body as the others.
     */
    private final Object componentHolder2() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 3's holder; a manager built here is the one every later call returns.
     */
    private final Object componentHolder3() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 4's holder, with the same lock and field as the others.
     */
    private final Object componentHolder4() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 5's holder.
     */
    private final Object componentHolder5() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 6's holder.
     */
    private final Object componentHolder6() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Variant 7's holder. Variant 8 and other values run the same steps inline in
     * generatedComponent.
     */
    private final Object componentHolder7() {
        if (this.generatedComponent == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Builds the wrapper from the superclass context only on the first call. Later calls keep the
     * first wrapper and flag even if the host context has changed since.
     */
    public void ensureComponentManager8() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            // The flag is read from the same superclass context at the same moment, so it
            // describes the context the wrapper was built on.
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 0's copy. All nine ensureComponentManager methods share this body and write the same
     * two fields.
     */
    public void ensureComponentManager0() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 1's copy; a no-op once componentManager is set.
     */
    public void ensureComponentManager1() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager2() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager3() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager4() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager5() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Dispatches on variant to a holder method: 0 to 7 go through the numbered holders, and every
     * other value runs the same locking inline. All paths read and write the same field, so they
     * all yield the same manager's component.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return this.componentHolder0();
            case 1:
                return this.componentHolder1();
            case 2:
                return this.componentHolder2();
            case 3:
                return this.componentHolder3();
            case 4:
                return this.componentHolder4();
            case 5:
                return this.componentHolder5();
            case 6:
                return this.componentHolder6();
            case 7:
                return this.componentHolder7();
            default:
                if (this.generatedComponent == null) {
                    Object object = this.componentLock;
                    synchronized (object) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
        }
    }

    /**
     * Returns null only when the superclass has no context and componentEnabled is false.
     * Otherwise it builds the wrapper if needed and returns it. componentEnabled stays false until
     * a wrapper is built, so a fragment with no host and no wrapper yet gets null rather than a
     * wrapper around a null context.
     */
    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager0();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 1: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager1();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 2: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager2();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 3: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager3();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 4: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager4();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 5: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager5();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 6: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager6();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            case 7: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager7();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
            // The default branch also covers variant 8, whose wrapper comes from
            // ensureComponentManager8.
            default: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.componentEnabled) {
                    wrapper = null;
                } else {
                    this.ensureComponentManager8();
                    wrapper = this.componentManager;
                }
                return wrapper;
            }
        }
    }

    /**
     * Hands the superclass's default factory to ViewModelFactories.getFragmentFactory together
     * with this fragment, and returns what that builds.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * In every branch the superclass is called first, then the wrapper is built, then injection
     * runs once. Variants 0, 1, 3 and 4 only cast the component and call getClass(), which throws
     * if it is null. Variants 2, 5, 6, 7 and 8 also read analytics() from its singletonComponent
     * into the fragment's userEventTracker.
     */
    @Override
    public void onAttach(Context context) {
        switch (this.variant) {
            case 0: {
                super.onAttach(context);
                this.ensureComponentManager0();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    // The casts throw ClassCastException if the component or this fragment is not
                    // the type the variant expects. injectionDone is already true by then, so a
                    // later attach will not retry.
                    EditAddressComponent component = (EditAddressComponent)this.generatedComponent();
                    EditAddressFragment fragment = (EditAddressFragment)this;
                    component.getClass();
                }
                return;
            }
            case 1: {
                super.onAttach(context);
                this.ensureComponentManager1();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    CheckEmailComponent component = (CheckEmailComponent)this.generatedComponent();
                    CheckEmailFragment fragment = (CheckEmailFragment)this;
                    component.getClass();
                }
                return;
            }
            case 2: {
                super.onAttach(context);
                this.ensureComponentManager2();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    // The SubmitEmailCodeComponent is also cast to FeatureComponent2 to reach
                    // singletonComponent; both casts must hold or onAttach throws before
                    // userEventTracker is set.
                    SubmitEmailCodeComponent component = (SubmitEmailCodeComponent)this.generatedComponent();
                    ((SubmitEmailCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 3: {
                super.onAttach(context);
                this.ensureComponentManager3();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    ForeignerIdComponent component = (ForeignerIdComponent)this.generatedComponent();
                    CheckForeignerIdFragment fragment = (CheckForeignerIdFragment)this;
                    component.getClass();
                }
                return;
            }
            case 4: {
                super.onAttach(context);
                this.ensureComponentManager4();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    IdNumberComponent component = (IdNumberComponent)this.generatedComponent();
                    CheckIdNumberFragment fragment = (CheckIdNumberFragment)this;
                    component.getClass();
                }
                return;
            }
            case 5: {
                super.onAttach(context);
                this.ensureComponentManager5();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    // The login variant fills LoginFragment's tracker the same way.
                    LoginComponent component = (LoginComponent)this.generatedComponent();
                    ((LoginFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 6: {
                super.onAttach(context);
                this.ensureComponentManager6();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    PhoneNumberComponent component = (PhoneNumberComponent)this.generatedComponent();
                    ((CheckPhoneNumberFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 7: {
                super.onAttach(context);
                this.ensureComponentManager7();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    SmsCodeComponent component = (SmsCodeComponent)this.generatedComponent();
                    ((SubmitSmsCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            default: {
                super.onAttach(context);
                this.ensureComponentManager8();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    // Variant 8 and any value above it are treated as the quick-login screen here.
                    QuickLoginCodeComponent component = (QuickLoginCodeComponent)this.generatedComponent();
                    ((SubmitQuickLoginCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
        }
    }

    /**
     * Wraps the inflater's own context in a fresh ComponentContextWrapper, separate from the
     * componentManager field. Views inflated through the cloned inflater get that wrapper as their
     * context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater.getContext(), this));
    }

    /**
     * Variant 6's wrapper builder, called from getContext and both onAttach overloads.
     */
    public void ensureComponentManager6() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 7's wrapper builder, with the same first-call-only rule.
     */
    public void ensureComponentManager7() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.componentEnabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * This overload receives the Activity. It takes the same steps as onAttach(Context), with a
     * check after the superclass call.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                // Fails with the given message if a wrapper already exists and its activity is not
                // this one, as when one instance is attached to a second activity. On the first
                // attach the wrapper is null and the check passes.
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Runs only after the check passes; if a wrapper already exists it is kept, not
                // rebuilt for the new activity.
                this.ensureComponentManager0();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    EditAddressComponent component = (EditAddressComponent)this.generatedComponent();
                    EditAddressFragment fragment = (EditAddressFragment)this;
                    component.getClass();
                }
                return;
            }
            case 1: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager1();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    CheckEmailComponent component = (CheckEmailComponent)this.generatedComponent();
                    CheckEmailFragment fragment = (CheckEmailFragment)this;
                    component.getClass();
                }
                return;
            }
            case 2: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager2();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    SubmitEmailCodeComponent component = (SubmitEmailCodeComponent)this.generatedComponent();
                    ((SubmitEmailCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 3: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager3();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    ForeignerIdComponent component = (ForeignerIdComponent)this.generatedComponent();
                    CheckForeignerIdFragment fragment = (CheckForeignerIdFragment)this;
                    component.getClass();
                }
                return;
            }
            case 4: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager4();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    IdNumberComponent component = (IdNumberComponent)this.generatedComponent();
                    CheckIdNumberFragment fragment = (CheckIdNumberFragment)this;
                    component.getClass();
                }
                return;
            }
            case 5: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager5();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    LoginComponent component = (LoginComponent)this.generatedComponent();
                    ((LoginFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 6: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager6();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    PhoneNumberComponent component = (PhoneNumberComponent)this.generatedComponent();
                    ((CheckPhoneNumberFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            case 7: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager7();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    SmsCodeComponent component = (SmsCodeComponent)this.generatedComponent();
                    ((SubmitSmsCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
            // Variant 8 and any other value cast to the quick-login types, matching the default in
            // onAttach(Context).
            default: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager8();
                if (!this.injectionDone) {
                    this.injectionDone = true;
                    QuickLoginCodeComponent component = (QuickLoginCodeComponent)this.generatedComponent();
                    ((SubmitQuickLoginCodeFragment)this).userEventTracker = ((FeatureComponent2)component).singletonComponent.analytics();
                }
                return;
            }
        }
    }
}

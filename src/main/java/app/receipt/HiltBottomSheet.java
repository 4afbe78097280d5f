/*
 * Shared base for two bottom-sheet fragments that builds a wrapped context and a Hilt component,
 * then fills the subclass's fields once per instance. The constructor argument `kind` picks the
 * branch in every override. For kind 0 the object is cast to the promotion sheet type and only
 * `userEventTracker` is set. For any other kind, `injectOnce` casts it to the plans sheet type and
 * sets three fields. Callers must use this order: `onAttach` builds `contextWrapper`, then asks
 * `generatedComponent` for the component, then injects. The component manager is created once
 * under `lock` and reused by every later call.
 */
package app.receipt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.di.AppComponent2;
import app.di.FeatureComponent2;
import app.plans.PlanAction;
import app.plans.VipPlansBottomSheetFragment;

import com.lanvoza.receipt.WemoPassPromotionBottomSheet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper around `super.getContext()`, built by `initComponent` or `initComponent2`. It stays
     * null until the first attach or the first non-null `getContext` path, and `getContext`
     * returns it after that.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds the result of `FragmentGetContextFix.isFragmentGetContextFixDisabled` from when the
     * wrapper was built. When it is true, `getContext` keeps returning the wrapper even after
     * `super.getContext()` turns null.
     */
    public boolean contextWrapped;
    /**
     * volatile lets the double-checked creation below hand a fully built FragmentComponentManager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    /**
     * Zero makes the object be cast to the promotion sheet type in `onAttach`. Any other value
     * makes it be cast to the plans sheet type in `injectOnce`. If the subclass does not match its
     * kind, a `ClassCastException` is thrown at attach time.
     */
    public final int kind;
    /**
     * Guards only the creation of `generatedComponent`. Reads that find it already set take no
     * lock.
     */
    public final Object lock;
    /**
     * Never reset on detach, so the fields are injected at most once per instance, even across
     * several attaches.
     */
    public boolean injected;

    public HiltBottomSheet(int kind) {
        super();
        this.kind = kind;
        this.lock = new Object();
        this.injected = false;
    }

    // Lazily creates the component manager under the lock
    private Object componentManager() {
        if (this.generatedComponent == null) {
            synchronized (this.lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The manager hands back the actual component. Callers cast it to `FeatureComponent2`, and
        // on the non-zero path to `PlanAction` first.
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Used by the non-zero kinds. It returns at once after the first call, so repeated `onAttach`
     * calls do not rebuild the dependencies.
     */
    public void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before the casts. If a cast throws, the flag stays true and later
        // attaches do not try again.
        this.injected = true;
        // The component object must implement both `PlanAction` and `FeatureComponent2`, or one of
        // these casts throws.
        PlanAction planAction = (PlanAction) generatedComponent();
        VipPlansBottomSheetFragment vipPlansBottomSheetFragment = (VipPlansBottomSheetFragment) this;
        AppComponent2 appComponent2 = ((FeatureComponent2) planAction).appComponent;
        // A fresh value comes from `createNetworkChain` on each injection. The other two fields
        // take whatever `get()` returns from `routeRepo` and `bookingRepo`, cast to their field
        // types.
        vipPlansBottomSheetFragment.userEventTracker = appComponent2.createNetworkChain();
        vipPlansBottomSheetFragment.subscriptionDealer = (VipSubscriptionController) appComponent2.routeRepo.get();
        vipPlansBottomSheetFragment.currentUserManager = (SessionManager2) appComponent2.bookingRepo.get();
    }

    @Override
    public final Object generatedComponent() {
        // Both branches return the same thing. Kind 0 goes through `componentManager`, and the
        // other branch repeats the same double-checked creation inline, so every call reuses one
        // manager.
        switch (this.kind) {
            case 0:
                return componentManager();
            default:
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (this.kind) {
            case 0:
                // Before the first attach, `super.getContext()` is null and `contextWrapped` is
                // false, so this returns null. After an attach where the flag was true, it still
                // returns the wrapper once detached.
                if (super.getContext() == null && !this.contextWrapped) {
                    return null;
                }
                // Builds the wrapper on first use, so a call made from inside `super.onAttach`
                // already gets the wrapped context.
                initComponent();
                return this.contextWrapper;
            default:
                if (super.getContext() == null && !this.contextWrapped) {
                    return null;
                }
                initComponent2();
                return this.contextWrapper;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // Both kinds pass the superclass default factory to
                // `DefaultViewModelFactories.getFragmentFactory` and return its result.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.kind) {
            case 0:
                // The order is `super.onAttach`, then the wrapper, then injection, so the
                // component is first requested after the fragment is attached.
                super.onAttach(context);
                initComponent();
                if (this.injected) {
                    return;
                }
                this.injected = true;
                // Kind 0 injects only `userEventTracker`, taken from the component's
                // `appComponent`, and the `injected` flag keeps it to once per instance.
                FeatureComponent2 injector = (FeatureComponent2) generatedComponent();
                ((WemoPassPromotionBottomSheet) this).userEventTracker = injector.appComponent.createNetworkChain();
                return;
            default:
                super.onAttach(context);
                initComponent2();
                injectOnce();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.kind) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // Inflation uses a clone whose context is wrapped in FragmentContextWrapper, so views inflated by
                // this sheet see the wrapped context.
                return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Runs its body only while `contextWrapper` is null. Both fields are fixed by the first
     * successful call and never updated.
     */
    public void initComponent() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as `initComponent`, used by the non-zero kind paths.
     */
    public void initComponent2() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.kind) {
            case 0: {
                super.onAttach(activity);
                android.content.ContextWrapper wrapper = this.contextWrapper;
                // On the first attach `wrapper` is null and the check passes. On a later attach,
                // the wrapper's activity must be this same activity, or `checkState` throws
                // `IllegalStateException` with this message.
                dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponent();
                if (this.injected) {
                    return;
                }
                this.injected = true;
                FeatureComponent2 injector = (FeatureComponent2) generatedComponent();
                ((WemoPassPromotionBottomSheet) this).userEventTracker = injector.appComponent.createNetworkChain();
                return;
            }
            default: {
                super.onAttach(activity);
                android.content.ContextWrapper wrapper = this.contextWrapper;
                dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponent2();
                injectOnce();
                return;
            }
        }
    }
}

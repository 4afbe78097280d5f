/*
 * Base fragment that connects CouponDetailFragment to Hilt's FragmentComponentManager. It creates
 * the manager lazily, wraps the base context in a component context, and on first attach assigns a
 * CouponDetailPresenter from FeatureComponent2 to the subclass. Both onAttach overloads call
 * ensureComponentContext before injecting. The injected flag keeps injection to one run even when
 * both overloads fire. getContext and onGetLayoutInflater hand out the wrapped context instead of
 * the raw one. Because the class casts itself to CouponDetailFragment, any other subclass fails
 * with a ClassCastException on attach.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFragment;
import app.di.FeatureComponent2;

import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

public abstract class ComponentFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentContext and then reused; onAttach(Activity) compares its
     * activity with the incoming one to reject attaching the same instance to a different
     * activity.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    /**
     * Returns null when the base context is null and contextChecked is false; when contextChecked
     * is true it returns the existing or a newly built wrapper even without a base context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The component is cast to the injector type and then to FeatureComponent2, and the
            // provider held in its analyticsService field yields the presenter assigned to the
            // subclass.
            CouponDetailFragmentInjector injector = (CouponDetailFragmentInjector) generatedComponent();
            ((CouponDetailFragment) this).presenter = (CouponDetailPresenter) ((FeatureComponent2) injector).analyticsService.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which happens if the same fragment instance is reattached elsewhere.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            CouponDetailFragmentInjector injector = (CouponDetailFragmentInjector) generatedComponent();
            ((CouponDetailFragment) this).presenter = (CouponDetailPresenter) ((FeatureComponent2) injector).analyticsService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware context, so views inflated for this fragment
        // see the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager = null;
    public boolean contextChecked = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                try {
                    if (componentManager == null) {
                        componentManager = new FragmentComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once together with the wrapper; getContext uses it to decide whether to
            // return the wrapper when the base context is null.
            contextChecked = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }
}

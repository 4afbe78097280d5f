/*
 * Base fragment that connects CouponFragment to Hilt's FragmentComponentManager. It creates the
 * manager lazily, wraps the base context in a component context, and on first attach assigns a
 * CouponPresenter from FeatureComponent2's feedbackService provider to the subclass. Either
 * onAttach overload calls ensureComponentContext before injecting. The injected flag prevents a
 * second injection when both overloads fire for one attach. getContext and onGetLayoutInflater
 * return the wrapped context rather than the raw one. The self-cast to CouponFragment makes any
 * other subclass fail with a ClassCastException on attach.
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

public abstract class ComponentViewFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentContextChecker in ensureComponentContext; when true, getContext still
     * returns a wrapper even after the base context has become null.
     */
    public boolean contextChecked;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * The lock and the injected flag are set here, so the lock exists before generatedComponent
     * can first run.
     */
    public ComponentViewFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // With no base context and contextChecked false this returns null; otherwise it lazily
        // creates the wrapper and returns it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // Fails with IllegalStateException if an existing wrapper belongs to a different activity,
        // meaning the same instance is being attached to a new activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The component is cast to the injector type and FeatureComponent2, and the provider
            // held in feedbackService supplies the presenter assigned to the subclass.
            CouponFragmentInjector injector = (CouponFragmentInjector) generatedComponent();
            ((CouponFragment) this).presenter = (CouponPresenter) ((FeatureComponent2) injector).feedbackService.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            CouponFragmentInjector injector = (CouponFragmentInjector) generatedComponent();
            ((CouponFragment) this).presenter = (CouponPresenter) ((FeatureComponent2) injector).feedbackService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a component-aware context so views inflated for this fragment receive the
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: after creation no lock is taken, and the
        // inner check keeps concurrent callers from building two managers.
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
            // Built only once; later calls keep the first wrapper even if the base context
            // changes, which is why onAttach(Activity) checks the activity before calling this.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }
}

package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFragment;
import app.di.FeatureComponent2;

import dagger.hilt.internal.Preconditions;

import components.ComponentContextWrapper;
import components.ComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.core2.FragmentContextChecker;
import app.core2.ViewModelFactories;

import androidx.viewbinding.ViewBinding;

/**
 * Base for CouponFragment. On first attach it builds the component context and injects the
 * presenter. The casts in onAttach mean no other subclass can attach.
 */
public abstract class ComponentViewFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ComponentContextWrapper contextWrapper;
    public boolean contextChecked;
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ComponentViewFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextChecked was set earlier. In that case the
        // existing wrapper is returned even with no host context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = contextWrapper;
        // Reattaching to another activity fails this check, since the wrapper from the first
        // attach is kept.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Either onAttach overload may run. The flag keeps presenter injection to a single time.
        if (!injected) {
            injected = true;
            CouponFragmentInjector injector = (CouponFragmentInjector) generatedComponent();
            ((CouponFragment) this).presenter = (CouponPresenter) ((FeatureComponent2) injector).couponPresenterProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            CouponFragmentInjector injector = (CouponFragmentInjector) generatedComponent();
            ((CouponFragment) this).presenter = (CouponPresenter) ((FeatureComponent2) injector).couponPresenterProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped with this fragment.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once built. The second check inside the lock stops a
        // second manager being made.
        if (componentManager == null) {
            synchronized (componentLock) {
                try {
                    if (componentManager == null) {
                        componentManager = new ComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        // Built once. Later calls keep the first context and the first contextChecked value.
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextChecked = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }
}

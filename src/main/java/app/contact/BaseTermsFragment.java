/*
 * Gives a view-binding fragment Hilt injection through shared lazy state. A
 * FragmentComponentManager is built once under a lock, and the host context is wrapped so that
 * getContext and the layout inflater resolve through the component. Each onAttach runs
 * ensureContext and then injectOnce. injectOnce fills the presenter and zendeskManager of
 * ContactUsFragment a single time.
 */
package app.contact;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFragment;
import app.di.FeatureComponent2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseTermsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Wrapped context, created by the first ensureContext and kept for the fragment's life.
     * onAttach(Activity) compares its activity against the new one.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager; componentLock serialises the first creation.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When true, getContext keeps returning
     * the wrapper even after the base context has gone null.
     */
    public boolean injected = false;

    /**
     * Set before injecting, so a second onAttach skips re-injection.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }

    /**
     * Returns null before attach unless injected is true. Otherwise it returns the wrapper,
     * creating it first if needed.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            if (!this.injected) {
                return null;
            }
        }
        ensureContext();
        return this.componentManager;
    }

    /**
     * Only the first call creates the wrapper, so later calls keep it bound to the first parent
     * context.
     */
    public final void ensureContext() {

        if (this.componentManager == null) {
            Context parentContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Casts this to ContactUsFragment, so any other subclass fails with ClassCastException on
     * attach.
     */
    public final void injectOnce() {
        if (!this.injectionDone) {
            this.injectionDone = true;

            ContactFragmentInjector injector = (ContactFragmentInjector) this.generatedComponent();
            ContactUsFragment fragment2 = (ContactUsFragment) this;
            FeatureComponent2 component = (FeatureComponent2) injector;
            // The presenter comes from the component's userRepository provider, cast to
            // TermsDependencies.
            fragment2.presenter = (TermsDependencies) component.userRepository.get();
            fragment2.zendeskManager = component.activityComponent.createActivityDelegate();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The first attach passes because the wrapper is still null. A later attach to a different
        // activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                 + " retained.");

        ensureContext();

        this.injectOnce();
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper so that inflated views see the
        // injected context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}

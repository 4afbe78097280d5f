/*
 * Gives a view-binding fragment its Hilt wiring. A FragmentComponentManager, built lazily, holds
 * the component. A context wrapper made from the fragment's own context is returned by getContext
 * and is also used to clone layout inflaters. Both onAttach overloads call initComponentContext
 * before a one-time step, guarded by injected, that casts generatedComponent to
 * HomeTabFragmentInjector. View-model creation goes through Hilt's fragment factory, with the
 * superclass factory as its fallback.
 */
package app.home2;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di.BaseFragment;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class for Fragments that uses Hilt.
 */
public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first initComponentContext call and reused after that; the attach
     * precondition relies on that null.
     */
    public ContextWrapper componentContext;

    public boolean hiltEnabled;

    /**
     * Volatile so the unsynchronized first read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // hiltEnabled is set only inside initComponentContext, so a true value means
        // componentContext already exists and is returned even when the base context is null
        // again.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads can run for one attach, so whichever runs first does the cast and the
        // other skips it.
        if (!injected) {
            injected = true;
            HomeTabFragmentInjector injector = (HomeTabFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // Only null-checks the injector.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() because the overridden getContext would call back into this
            // method.
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, while componentContext is still null, or when findActivity
        // applied to componentContext returns this same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(
                componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            HomeTabFragmentInjector injector = (HomeTabFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // Only null-checks the injector.
            injector.getClass();
        }
    }
}

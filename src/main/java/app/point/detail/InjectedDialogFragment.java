/*
 * Gives a PointProductListFragment its Hilt wiring. Attaching wraps the host context through
 * FragmentComponentManager, builds the fragment component on demand and, only on the first attach,
 * stores a PointProductListPresenter from the component into the subclass's presenter field.
 * getContext and the layout inflater both expose the wrapped context. Either onAttach overload
 * runs super, then initContext, then the guarded injection.
 */
package app.point.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.BaseFragment;
import app.di.FeatureComponent2;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class InjectedDialogFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper injectedContext;
    /**
     * Filled in with the wrapper; when true, getContext still returns the wrapper after the base
     * context has gone away.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the presenter is assigned a single time even if both attach callbacks fire.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock make sure at most one
        // FragmentComponentManager is created, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the flag is unset, as before the
        // first attach; otherwise the lazily built wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.injectedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            // The cast means the concrete subclass must be a PointProductListFragment; its
            // presenter comes from the component's locationService provider.
            PointProductListInjector injector = (PointProductListInjector) generatedComponent();
            ((PointProductListFragment) this).presenter = (PointProductListPresenter) ((FeatureComponent2) injector).locationService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the component-backed wrapper as their context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void initContext() {
        // Creates the wrapper and reads the flag once; a later attach keeps using them.
        if (this.injectedContext == null) {
            this.injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localInjectedContext = this.injectedContext;
        // Throws when the fragment is attached again to an activity other than the one the
        // existing wrapper was made for.
        Preconditions.checkState(localInjectedContext == null || FragmentComponentManager.findActivity(localInjectedContext) == activity, "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            PointProductListInjector injector = (PointProductListInjector) generatedComponent();
            ((PointProductListFragment) this).presenter = (PointProductListPresenter) ((FeatureComponent2) injector).locationService.get();
        }
    }
}

/*
 * Gives a PointDetailFragment its Hilt wiring. Attaching wraps the host context through
 * FragmentComponentManager and creates the component on first use. Only the first attach copies a
 * PointDetailPresenter from the component into the subclass's presenter field. getContext and the
 * layout inflater return the wrapped context. Both onAttach overloads call super, then
 * initContext, then the one-time injection, in that order.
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

public abstract class InjectedScreenFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper injectedContext;
    /**
     * Taken from FragmentContextChecker with the wrapper; when true, getContext keeps handing out
     * the wrapper without a base context.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the presenter from being fetched twice when both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock allow only one
        // FragmentComponentManager, even if several threads call this.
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
        // Null only while the base context is missing and the flag is false, such as before
        // attach; otherwise the wrapper, created on demand.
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
            // The cast requires the concrete subclass to be a PointDetailFragment; its presenter
            // comes from the component's mediaService provider.
            PointDetailInjector injector = (PointDetailInjector) generatedComponent();
            ((PointDetailFragment) this).presenter = (PointDetailPresenter) ((FeatureComponent2) injector).mediaService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context, so they resolve their context through this
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void initContext() {
        // Runs its body once; the first wrapper and flag stay for the fragment's lifetime.
        if (this.injectedContext == null) {
            this.injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localInjectedContext = this.injectedContext;
        // Rejects a re-attach to a different activity, since the cached wrapper was derived from
        // the earlier one.
        Preconditions.checkState(localInjectedContext == null || FragmentComponentManager.findActivity(localInjectedContext) == activity, "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            PointDetailInjector injector = (PointDetailInjector) generatedComponent();
            ((PointDetailFragment) this).presenter = (PointDetailPresenter) ((FeatureComponent2) injector).mediaService.get();
        }
    }
}

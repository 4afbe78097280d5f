/*
 * Gives a PointListFragment its Hilt wiring. On attach it wraps the host context with
 * FragmentComponentManager, lazily creates the fragment component and, the first time only, takes
 * a PointPresenter from it into the subclass's presenter field. getContext and onGetLayoutInflater
 * both hand out the wrapped context. Both onAttach overloads run the same order: super call,
 * initContext, then the one-time injection.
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

public abstract class InjectedBottomSheetFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper injectedContext;
    /**
     * Set from FragmentContextChecker when the wrapper is built; when true, getContext returns the
     * wrapper even once the base context is null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so the presenter is fetched once, even when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field makes sure at most one FragmentComponentManager
        // exists, even with concurrent callers.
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
        // Before the first attach there is no base context and the flag is false, so this returns
        // null; otherwise the wrapper is built if needed and returned.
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
            // The cast requires the concrete subclass to be a PointListFragment; the presenter
            // comes from the component's imageService provider.
            PointListInjector injector = (PointListInjector) generatedComponent();
            ((PointListFragment) this).presenter = (PointPresenter) ((FeatureComponent2) injector).imageService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives views the wrapped context instead of the
        // plain host context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void initContext() {
        // Built only once, so a later attach reuses the first wrapper; onAttach(Activity) checks
        // the activity before that reuse.
        if (this.injectedContext == null) {
            this.injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localInjectedContext = this.injectedContext;
        // A wrapper kept from an earlier attach would still point at the old activity, so
        // re-attaching to a different one throws.
        Preconditions.checkState(localInjectedContext == null || FragmentComponentManager.findActivity(localInjectedContext) == activity, "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            PointListInjector injector = (PointListInjector) generatedComponent();
            ((PointListFragment) this).presenter = (PointPresenter) ((FeatureComponent2) injector).imageService.get();
        }
    }
}

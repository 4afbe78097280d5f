package app.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFragment;
import app.base.FragmentComponentImpl;
import app.base.SingletonComponentImpl;
import app.binding.ViewBinding;
import app.core2.FragmentContextChecker;
import app.core2.ViewModelFactories;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;
import app.hilt.internal.GeneratedComponentManager;
import app.preconditions.Preconditions;

/**
 * Builds the component lazily, wraps the context, and injects the MapFragment fields once.
 */
public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ComponentContextWrapper contextWrapper;
    public boolean contextAttached;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so the second check sees a manager
        // built on another thread.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no context, so null is returned instead of a wrapper around a
        // null context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so inflated views resolve against this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            // contextAttached comes from FragmentContextChecker rather than being set to true.
            // When it is false, getContext returns null again once super.getContext() is null.
            this.contextAttached = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // These casts assume the instance is a MapFragment. Any other subclass fails with
        // ClassCastException.
        MapFragment_GeneratedInjector2 injector = (MapFragment_GeneratedInjector2) generatedComponent();
        MapFragment mapFragment = (MapFragment) this;
        FragmentComponentImpl component = (FragmentComponentImpl) injector;
        mapFragment.presenter = (MapPresenter) component.mapPresenterProvider.get();
        mapFragment.controller = (MapController) component.mapControllerProvider.get();
        SingletonComponentImpl singletonComponent = component.singletonComponent;
        mapFragment.sessionManager = singletonComponent.sessionManager();
        mapFragment.eventLogger = SingletonComponentImpl.eventLogger(singletonComponent);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        boolean z = true;
        // The first attach passes because the wrapper is still null. Reattaching to an activity
        // other than the wrapped one fails the precondition.
        if (componentContextWrapper != null && ComponentManager.unwrap(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkArgument(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}

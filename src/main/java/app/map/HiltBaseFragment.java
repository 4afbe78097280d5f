/*
 * Gives a view-binding fragment Hilt injection. It lazily creates a component manager, wraps the
 * fragment's context and layout inflater so they resolve through that component, and injects
 * MapFragment's fields once on attach. Both onAttach overloads call super.onAttach first, so a
 * base context exists, and then run ensureContextWrapper and injectIfNeeded. Injection casts this
 * to MapFragment, so that is the only subclass it supports.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFragment;
import app.di.FeatureComponent2;
import app.di.AppComponent2;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.SessionManager2;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextAttached;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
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
        // Before attach, or after detach when contextAttached is false, there is no context to
        // give out, and null is returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested by this fragment go through
        // Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Views inflated with this inflater see the component context wrapper, so they can reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built only on the first call and reused afterwards, so it wraps whichever context
            // was attached first.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // When the getContext fix is disabled this is true, and getContext keeps returning the
            // wrapper even after super.getContext() becomes null.
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // Both onAttach overloads call this; the flag turns every later call into a no-op, so
        // fields are injected only once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ActionHandler injector = (ActionHandler) generatedComponent();
        MapFragment mapFragment = (MapFragment) this;
        FeatureComponent2 component = (FeatureComponent2) injector;
        // The presenter comes from the feature component's provider, and sessionManager and
        // eventLogger come from the app component; controller is created directly.
        mapFragment.presenter = (MapPresenter) component.cacheStore.get();
        mapFragment.controller = new MapController();
        AppComponent2 singletonComponent = component.appComponent;
        mapFragment.sessionManager = (SessionManager2) singletonComponent.sessionManagerProvider.get();
        mapFragment.eventLogger = singletonComponent.createNetworkChain();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        boolean z = true;
        // Example: the fragment attaches first to activity A and then to activity B. The wrapper
        // still resolves A, so z becomes false and checkState throws.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}

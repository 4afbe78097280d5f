/*
 * Base for Hilt-injected fragments that builds a component-aware context wrapper and injects the
 * fragment on its first attach. getContext and both onAttach overloads rely on the wrapper that
 * initComponentContext creates lazily, and the layout inflater is cloned with its own component
 * context wrapper. generatedComponent creates the fragment component manager once, under a lock.
 * Injection writes the presenter field on NotificationListFragment, so a subclass must be that
 * type or attach throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.BaseFragment;
import app.di.ComponentHolder;
import app.di.FeatureComponent2;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment<T extends ViewBinding> extends BaseFragment<T>
        implements GeneratedComponentManager {

    /**
     * Created once, when first needed, from the base context; it is null until then.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the result of the context-fix check; when true, getContext still returns the wrapper
     * after the base context is gone.
     */
    public boolean hostAvailable;

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hostAvailable = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the check flag is false.
        if (super.getContext() == null && !hostAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The injected flag limits injection to the first attach, whichever overload runs first.
        if (!injected) {
            injected = true;
            BaseFragment_GeneratedInjector injector =
                    (BaseFragment_GeneratedInjector) generatedComponent();
            NotificationListFragment fragmentInject = (NotificationListFragment) this;
            fragmentInject.presenter = (ComponentHolder) ((FeatureComponent2) injector).componentHolder.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity than the one the wrapper was built for fails this
        // state check.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            BaseFragment_GeneratedInjector injector =
                    (BaseFragment_GeneratedInjector) generatedComponent();
            NotificationListFragment fragmentInject = (NotificationListFragment) this;
            fragmentInject.presenter = (ComponentHolder) ((FeatureComponent2) injector).componentHolder.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context tied to this fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
}

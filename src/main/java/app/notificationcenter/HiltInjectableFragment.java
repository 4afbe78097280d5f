/*
 * Supplies the Hilt plumbing for the notification center fragment: a lazily built component, a
 * wrapped context, a Hilt-aware view-model factory and a layout inflater bound to that context.
 * Either onAttach overload wraps the context first. On the first attach only, it then pulls the
 * presenter from the component and stores it on NotificationCenterFragment, so the concrete
 * subclass must be that fragment. getContext and onGetLayoutInflater hand out the wrapper rather
 * than the raw host context.
 */
package app.notificationcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.BaseFragment;
import app.di.FeatureComponent2;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that lazily creates its Hilt component and injects the presenter once it is attached.
 */
public abstract class HiltInjectableFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    /**
     * Built at most once by double-checked locking in generatedComponent; volatile so another
     * thread sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    public ContextWrapper componentManager;
    /**
     * Set from FragmentContextChecker when the wrapper is created; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    public boolean contextInitialized;
    public final Object componentLock = new Object();
    /**
     * Stops the presenter from being injected twice when both onAttach overloads run for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the checker flag is false; in every
        // other case it returns the wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is created once and kept, which is why onAttach checks that later attaches
        // come from the same activity.
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Rejects an attach to a different activity, because the cached wrapper still points at
        // the first one.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initContext();
        if (!injected) {
            injected = true;
            NotificationCenterFragmentInjector injector = (NotificationCenterFragmentInjector) generatedComponent();
            ((NotificationCenterFragment) this).presenter = (NotificationCenterPresenter) ((FeatureComponent2) injector).reservationService.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            NotificationCenterFragmentInjector injector = (NotificationCenterFragmentInjector) generatedComponent();
            ((NotificationCenterFragment) this).presenter = (NotificationCenterPresenter) ((FeatureComponent2) injector).reservationService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives views inflated for this fragment the Hilt wrapper as their
        // context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}

/*
 * Attaches a view-binding fragment to a Hilt fragment component and fills in the
 * SubscriptionPlanFragment subclass's presenter from it. The component manager is built on first
 * demand under a lock. getContext and onGetLayoutInflater hand out wrappers tied to that
 * component. Injection runs in onAttach, guarded by a flag, so the presenter is unset until the
 * fragment has attached.
 */
package app.subscription;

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

public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {

        /**
         * Cached component-aware context; null until initContextWrapper first runs with a context.
         */
        public ContextWrapper componentContext;
        /**
         * Set from FragmentContextChecker at wrap time; lets getContext return the wrapper after
         * the base context is gone.
         */
        public boolean contextDetected;
        /**
         * Volatile is required for the lock-free first check in generatedComponent.
         */
        public volatile FragmentComponentManager componentManager;
        public final Object componentLock = new Object();
        /**
         * Set before the lookup, so a failing cast still marks injection as done.
         */
        public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazy creation: only the first caller takes the lock, and the inner check prevents a
        // second manager.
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
        // Returns null when nothing is attached, unless the flag keeps the cached wrapper
        // available.
        if (super.getContext() == null && !this.contextDetected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested by default use Hilt's factory, which falls back to the inherited
        // one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read once; it is not refreshed after the wrapper exists.
            this.contextDetected = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment was retained and re-attached to another activity than its cached
        // context wraps.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The presenter comes from helpService and is cast to SubscriptionArgs; this cast, and
            // the casts of the component and of this to SubscriptionPlanFragment, fail for any
            // other types.
            ErrorDialogState component = (ErrorDialogState) generatedComponent();
            ((SubscriptionPlanFragment) this).presenter = (SubscriptionArgs) ((FeatureComponent2) component).helpService.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ErrorDialogState component = (ErrorDialogState) generatedComponent();
            ((SubscriptionPlanFragment) this).presenter = (SubscriptionArgs) ((FeatureComponent2) component).helpService.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-backed wrapper so inflated views resolve through
        // Hilt.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}

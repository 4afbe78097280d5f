/*
 * Gives a view-binding fragment dependency injection in the Hilt style. The first attach wraps the
 * host context in a ComponentContextWrapper tied to this fragment, then pulls the presenter and
 * application dependency out of a lazily built component. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so code reached through them sees the same component. ensureContext must
 * run before injectFields; both attach overloads call them in that order, and the injected flag
 * stops the second call from injecting again.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.ActivityComponent;
import app.di.ApplicationModuleProvider;
import app.di.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentContextWrapper;
import components.ComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class InjectableFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {

    /**
     * Built once from the first attached context and kept afterwards. It stays null until
     * onAttach, or until getContext is called while a base context exists.
     */
    public ComponentContextWrapper componentContext;

    public boolean contextFlag;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                // Checked again inside the lock so two threads racing here still create only one
                // ComponentManager.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, and null is returned. After detach null is
        // returned only while contextFlag is false; when it is true, the stored wrapper keeps
        // being returned.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapped context makes views inflated for this fragment
        // resolve their context to the component-aware wrapper.
        LayoutInflater localInflater = inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
        return localInflater;
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            // Read from the base context only when the wrapper is first made; it decides whether
            // getContext keeps answering once the base context is gone.
            this.contextFlag = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    public final void injectFields() {
        if (!this.injected) {
            this.injected = true;
            // These casts tie this base class to PaymentSettingsFragment and require the component
            // to implement both PaymentSection and ActivityComponent; otherwise a
            // ClassCastException is thrown on first attach.
            PaymentSection component = (PaymentSection) this.generatedComponent();
            PaymentSettingsFragment fragment = (PaymentSettingsFragment) this;
            ActivityComponent activityComponent = (ActivityComponent) component;
            fragment.presenter = (PaymentViewModel) activityComponent.presenterProvider.get();
            fragment.applicationDependency = ApplicationModuleProvider.provide(activityComponent.applicationModule);
        }
    }

    public InjectableFragment() {

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper context = this.componentContext;
        // A later attach to a different activity fails here with IllegalStateException, because
        // the wrapper and the injected fields stay bound to the first one.
        Preconditions.checkState(context == null || ComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectFields();
    }
}

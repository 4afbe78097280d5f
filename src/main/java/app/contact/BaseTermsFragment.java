package app.contact;

import F.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import app.di.BaseFragment;
import app.di.FeatureComponent2;

import cd.f_2;
import cd.j_2;

import ed.b_2;

import app.core2.V3_2;
import app.core2.s3_2;

public abstract class BaseTermsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public j_2 componentManager;
    public volatile f_2 componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public boolean injectionDone = false;

    /**
     * Double-checked locking creates exactly one f_2. componentCache is volatile so other threads
     * see it fully built.
     */
    @Override
    public final Object d() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new f_2(this);
                }
            }
        }
        return this.componentCache.d();
    }

    @Override
    public final Context getContext() {
        // Before attach, and while injected is false, this returns null as an unattached fragment
        // does. Otherwise it returns the j_2 wrapper.
        if (super.getContext() == null) {
            if (!this.injected) {
                return null;
            }
        }
        ensureContext();
        return this.componentManager;
    }

    public final void ensureContext() {

        // The parent context is wrapped only once. injected records s3_2.a for that same parent
        // context.
        if (this.componentManager == null) {
            Context parentContext = super.getContext();
            this.componentManager = new j_2(parentContext, this);
            this.injected = s3_2.a(super.getContext());
        }
    }

    public final void injectOnce() {
        // Both onAttach overloads call this, and the flag keeps the presenter and zendeskManager
        // from being set twice.
        if (!this.injectionDone) {
            this.injectionDone = true;

            ContactUsFragmentInjector injector = (ContactUsFragmentInjector) this.d();
            ContactUsFragment fragment2 = (ContactUsFragment) this;
            FeatureComponent2 component = (FeatureComponent2) injector;
            fragment2.presenter = (TermsDependencies) component.termsDependenciesProvider.get();
            fragment2.zendeskManager = component.activityComponent.zendeskManager();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.componentManager;
        // Reattaching to a different activity fails this check.
        h_2.a(contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                 + " retained.");

        ensureContext();

        this.injectOnce();
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }


    @Override
    public final s0_2 getDefaultViewModelProviderFactory() {
        return V3_2.b(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a j_2 wrapper so inflated views get the wrapped context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

}

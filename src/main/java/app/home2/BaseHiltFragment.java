package app.home2;

import F.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cd.j_2;

import common.BaseFragment;

import app.core2.V3_2;
import app.core2.s3_2;

/**
 * Base class for Fragments that uses Hilt.
 */
public abstract class BaseHiltFragment<T extends v3.a_2> extends BaseFragment<T> implements ed.b_2 {
    public j_2 componentContext;

    public boolean hiltEnabled;

    public volatile cd.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object d() {
        // Double-checked locking: the volatile field plus the lock make sure only one component
        // manager is ever created. The inner null check stops a second one being built when
        // another thread won the race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new cd.f_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and hiltEnabled is false. In every other
        // case the wrapped context is created on demand and returned.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return V3_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run, so this flag keeps injection to once per instance.
        if (!injected) {
            injected = true;
            HomeFragment_GeneratedInjector injector = (HomeFragment_GeneratedInjector) d();
            HomeFragment fragment = (HomeFragment) this;
            // Only null-checks the injector.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned so that views inflated by this fragment see the wrapped component
        // context.
        return inflater.cloneInContext(
                new j_2(inflater, this));
    }

    public final void initComponentContext() {
        // The wrapped context and hiltEnabled are set together, only on the first call. Later
        // calls keep the first attached context.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new j_2(baseContext, this);
            hiltEnabled = s3_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on first attach, while componentContext is still null, or when cd.f_2.b
        // applied to componentContext returns this same activity.
        h_2.a(componentContext == null || cd.f_2.b(
                componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            HomeFragment_GeneratedInjector injector = (HomeFragment_GeneratedInjector) d();
            HomeFragment fragment = (HomeFragment) this;
            // Only null-checks the injector.
            injector.getClass();
        }
    }
}

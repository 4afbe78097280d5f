/*
 * Adds Hilt injection wiring to a fragment. Either onAttach overload creates a context wrapper
 * once and then runs a single injection step that casts the component from d() to the
 * PdfReaderFragment injector. d() builds its component holder lazily under a lock. getContext and
 * the layout inflater both hand out wrappers bound to this fragment, and the default ViewModel
 * factory is wrapped through V3_2.b.
 */
package ui.hilt;

import F.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import cd.j_2;

import app.core2.V3_2;
import app.core2.s3_2;

public abstract class BaseHiltFragment<T extends v3.a_2> extends BaseFragment<T> implements ed.b_2 {
    public j_2 componentManager;
    /**
     * Volatile so that the holder written inside the lock in d() is seen by threads that read it
     * without taking the lock.
     */
    public volatile cd.f_2 generatedComponentManager;
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object d() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two racing threads from each building one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new cd.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.d();
    }

    @Override
    public final Context getContext() {
        // An unattached fragment (super context null, flag false) gets null; otherwise the wrapper
        // is created if needed and returned in place of the raw context.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return V3_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads check and set this same flag, so if both run, only the first
        // performs the cast and injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Injection runs only once per instance.
        PdfReaderFragmentInjector injector = (PdfReaderFragmentInjector) d();
        PdfReaderFragment fragment = (PdfReaderFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper around it and this fragment, so views inflated for
        // this fragment see the fragment-bound context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Runs only the first time; later calls keep the first wrapper and the flag computed
        // against that first context.
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.getContext(), this);
            this.disableGetContext = s3_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.componentManager;
        // If a wrapper already exists, the context cd.f_2.b returns from it must be this activity;
        // attaching to a different activity fails with this message.
        h_2.a(contextWrapper == null || cd.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PdfReaderFragmentInjector injector = (PdfReaderFragmentInjector) d();
        PdfReaderFragment fragment = (PdfReaderFragment) this;
        injector.getClass();
    }
}

package app.payment.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FeatureComponent2;
import app.di.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for a Hilt fragment whose superclass is another base fragment rather than {@code Fragment}.
 */
public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {

    // ContextWrapper for the component manager.
    public ContextWrapper componentManager;

    /**
     * When true, getContext keeps returning the wrapper after the fragment's own context is gone.
     * It is set once, together with componentManager.
     */
    public boolean usesLegacyContext;

    // Holds a reference to the component manager so that it isn't recreated when it's needed multiple times.
    public volatile FragmentComponentManager componentHolder;
    /**
     * Guards the first creation of componentHolder.
     */
    public final Object componentLock = new Object();
    // Whether injection has been injected or not yet.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentHolder is volatile, so it is built at most once and
        // other threads see it fully constructed.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without the legacy flag, a fragment with no context of its own reports null instead of
        // the old wrapper.
        if (super.getContext() == null && !usesLegacyContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the layout inflater so it uses the component context wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The wrapper is built once and never replaced, which is why onAttach(Activity) rejects a
     * different activity. usesLegacyContext is read from the context of that first attach.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesLegacyContext = FragmentContextChecker.isContextFixDisabled(super.getContext());
        }
    }

    // Hilt hooks

    /**
     * Called when the fragment is attached.
     *
     * @param activity the parent Activity
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check runs before ensureComponentManager, so attaching to another activity fails
        // here instead of keeping the old wrapper.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both onAttach overloads can run, and the flag limits injection to once per instance.
        if (!injected) {
            injected = true;
            // These casts require this to be a ChangePaymentMethodFragment and the component to be
            // an AppComponentImpl. Anything else throws ClassCastException.
            ChangePaymentMethodFragment_GeneratedInjector injector = (ChangePaymentMethodFragment_GeneratedInjector) generatedComponent();
            ((ChangePaymentMethodFragment) this).presenter = (PaymentPresenter) ((FeatureComponent2) injector).notificationService.get();
        }
    }

    /**
     * Called when the fragment is attached.
     *
     * @param context context being attached
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ChangePaymentMethodFragment_GeneratedInjector injector = (ChangePaymentMethodFragment_GeneratedInjector) generatedComponent();
            ((ChangePaymentMethodFragment) this).presenter = (PaymentPresenter) ((FeatureComponent2) injector).notificationService.get();
        }
    }
}

/*
 * Gives the app's bottom-sheet dialogs a Hilt fragment component that is built lazily, a context
 * and inflater wrapped in that component, and Hilt's view model factory. Attaching drives the
 * work: each onAttach overload first builds the component context, then inject() casts
 * generatedComponent() to FeatureComponent2 and fills the subclass's fields according to kind.
 * getContext and onGetLayoutInflater both hand out component-wrapped contexts, so lookups and
 * inflated views resolve through the same component.
 */
package app.payment.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.SessionManager2;
import app.core.VipSubscriptionController;
import app.di.AppComponent2;
import app.di.FeatureComponent2;
import app.promotion.payment.PromotionPaymentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hand-written Hilt base (no annotation processor) of the app's bottom-sheet dialogs. kind picks
 * the subclass whose fields are injected on first attach: 0 SelectVoucherDialogFragment (nothing
 * to inject), 1 PromotionPaymentFragment. Kinds 2 (RegistrationExitReasonDialogFragment, field
 * router) and 3 (RentalDateTimePickerFragment, field viewModel) get createNetworkChain() once those
 * screens are in the build. The component comes from the activity's FeatureComponent2.
 */
public abstract class HiltInjectedFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Fixed at construction and read only by the switch in inject(); the no-argument constructor
     * passes 0, which injects nothing.
     */
    public final int kind;
    public ContextWrapper componentContext;
    /**
     * Read from the base context when the wrapper is built; when true, getContext keeps returning
     * the existing wrapper even while super.getContext() is null.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before any field is filled and never cleared, so a second onAttach call, or a re-attach,
     * does not fill the fields again.
     */
    public boolean injected = false;

    public HiltInjectedFragment() {
        this(0);
    }

    public HiltInjectedFragment(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets later calls skip the lock.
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
    public Context getContext() {
        // Before attach there is no context, so null is returned rather than a wrapper of null.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models of this fragment can be created from the
        // component's graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity fails, since the wrapper stays bound to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component wrapper gives inflated views the same
        // component-backed context as the fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initContextWrapper() {
        // Built only once and reused by later calls, including those from getContext.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from the same base context at the same moment, so the wrapper and the
            // flag stay in step.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Fills the subclass's injected fields once; both onAttach overloads call it. */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component returned here must be a FeatureComponent2, or the cast throws
        // ClassCastException before any field is set.
        AppComponent2 appComponent = ((FeatureComponent2) generatedComponent()).appComponent;
        switch (this.kind) {
            case 1: {
                // The cast holds only when the instance really is a PromotionPaymentFragment
                // constructed with kind 1.
                PromotionPaymentFragment fragment = (PromotionPaymentFragment) this;
                fragment.purchaseManager = (SessionManager2) appComponent.sessionManagerProvider.get();
                fragment.promotionRepository = (VipSubscriptionController) appComponent.vipSubscriptionControllerProvider.get();
                fragment.userEventTracker = appComponent.createNetworkChain();
                break;
            }
            case 3:
                ((app.map.RentalDateTimePickerFragment) this).viewModel = appComponent.createNetworkChain();
                break;
            default:
                break;
        }
    }
}

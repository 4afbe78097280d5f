/*
 * Attaches a dependency-injection component to a view-binding fragment and exposes it through a
 * context wrapper. generatedComponent builds the component manager lazily under a lock, and
 * initComponentManager wraps the host context once. Either onAttach overload builds that wrapper
 * and then looks the component up once, guarded by componentInitialized. After that, getContext
 * and onGetLayoutInflater hand out the wrapper instead of the raw host context.
 */
package app.deeplink2;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import componentmanagers.ComponentContextWrapper;
import componentmanagers.ComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.core2.FragmentContextChecker;
import app.core2.ViewModelFactories;

import app.di.BaseFragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  public ComponentContextWrapper componentManager;
  /**
   * Checked twice around componentLock so only one ComponentManager is ever stored, even under
   * concurrent calls; volatile makes the finished object visible to threads that skip the lock.
   */
  public volatile ComponentManager generatedComponentManager;
  public final Object componentLock = new Object();
  public boolean componentInitialized = false;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new ComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Once the host context is gone this returns null, unless the context fix was found disabled
    // at first attach; in that case the wrapper built then keeps being returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    // Resolve the component once per fragment instance.
    if (!componentInitialized) {
      componentInitialized = true;
      DeepLinkFragmentInjector injector = (DeepLinkFragmentInjector) generatedComponent();
      BaseHiltFragment<T> fragment = this;
      injector.getClass();
    }
  }

  // Inflate views with a context wrapper tied to this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  public final void initComponentManager() {
    // Only the first call builds the wrapper, so it stays bound to the first host context;
    // onAttach(Activity) checks that a later activity is that same one.
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager = new ComponentContextWrapper(parentContext, this);
      injected = FragmentContextChecker.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper wrapper = componentManager;
    // If a wrapper already exists, its unwrapped base must be this activity; reattaching to
    // another activity fails here rather than keeping the old context.
    Preconditions.checkArgument(
        wrapper == null
            || ComponentManager.unwrap(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initComponentManager();
    if (!componentInitialized) {
      componentInitialized = true;
      DeepLinkFragmentInjector injector = (DeepLinkFragmentInjector) generatedComponent();
      BaseHiltFragment<T> fragment = this;
      injector.getClass();
    }
  }
}

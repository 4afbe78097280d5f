/*
 * Base fragment that connects a view-binding fragment to Hilt injection. It lazily builds a
 * FragmentComponentManager and wraps the host context in a component context, which getContext and
 * the layout inflater use. Default view models go through Hilt's factory. On first attach it takes
 * the session repository from the component and stores it as the HomeFragment presenter, so the
 * runtime class must be HomeFragment or the cast fails.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FeatureComponent2;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHomeFragment<T extends ViewBinding> extends app.di.BaseFragment<T> implements GeneratedComponentManager {
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager componentManager;
  public ContextWrapper componentContext;

  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock, with the volatile field, creates the manager at
    // most once even when several threads call this.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      } 
    } 
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached, super.getContext() is null and null is returned. The exception is when the
    // context fix is disabled: that flag is only set alongside the wrapper, so the existing
    // wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // The wrapper and the context-fix flag are built once, from the context present on the first
    // call, and later calls keep them.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentContextChecker.isContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = this.componentContext;
    // Reattaching is allowed only to the activity behind the existing wrapper, and a different
    // activity fails the check.
    Preconditions.checkArgument((componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The injected flag ensures injection runs only once, even though both onAttach overloads may
    // be called.
    if (!injected) {
      injected = true;
      _GeneratedInjector generatedInjector = (_GeneratedInjector)generatedComponent();
      FeatureComponent2 component2 = (FeatureComponent2)generatedInjector;
      UserStatusPresenter sessionRepository = (UserStatusPresenter)component2.sessionRepository.get();
      ((HomeFragment)this).presenter = sessionRepository;
    } 
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      _GeneratedInjector generatedInjector = (_GeneratedInjector)generatedComponent();
      FeatureComponent2 component2 = (FeatureComponent2)generatedInjector;
      UserStatusPresenter sessionRepository = (UserStatusPresenter)component2.sessionRepository.get();
      ((HomeFragment)this).presenter = sessionRepository;
    } 
  }
}

/*
 * Base fragment that attaches a Hilt component to the fragment's context, inflater and default
 * ViewModel factory, and on the first attach stores a presenter in the RewardMainFragment
 * subclass. The FragmentComponentManager is created lazily under componentLock, and
 * ensureComponentContext builds the ContextWrapper once, which getContext and the inflater then
 * return. Both onAttach overloads share the injected flag. On the first attach the generated
 * component, cast to QuestPageComponent and then FeatureComponent2, supplies paymentService, whose
 * value is cast to QuestListModelFactory and assigned to the fragment's presenter. The Activity
 * overload also fails if an earlier wrapper belongs to another activity.
 */
package app.quest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.core2.FragmentContextChecker;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.BaseFragment;
import app.di.FeatureComponent2;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class HiltQuestPageFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Volatile so that a thread reading it outside the lock sees the manager only after it has been
   * fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards the presenter assignment; without it a second onAttach call would replace the presenter
   * with a new value from paymentService.
   */
  public boolean injected = false;

  /**
   * When true, getContext keeps returning the wrapper after the base context becomes null; it is
   * set together with componentContext.
   */
  public boolean hiltContextSet;

  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {

    // Double-checked locking keeps a single FragmentComponentManager even when threads race on the first
    // call.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Yields null only before attach, or after detach, when the flag is false; in every other case
    // the wrapper is returned, created on demand.
    if (super.getContext() == null && !hiltContextSet) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so that default ViewModel lookups go through the Hilt factory
    // for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      QuestPageComponent component = (QuestPageComponent) generatedComponent();
      RewardMainFragment fragment = (RewardMainFragment) this;
      // Assigns a new value obtained from paymentService.get(); the casts fail if the generated
      // component is not a FeatureComponent2 or the provider's value is not a
      // QuestListModelFactory.
      fragment.presenter = (QuestListModelFactory) ((FeatureComponent2) component).paymentService.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflates through a wrapper so that child views resolve the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentContext() {
    // Built only once; a reattach keeps the first wrapper, which is what the activity check in
    // onAttach(Activity) guards.
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
      hiltContextSet = FragmentContextChecker.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentContext = componentContext;
    // A first attach passes because there is no wrapper yet; a later attach must resolve to the
    // same activity as the existing wrapper or the check throws with the message given.
    Preconditions.checkState(
        currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      QuestPageComponent component = (QuestPageComponent) generatedComponent();
      RewardMainFragment fragment = (RewardMainFragment) this;
      fragment.presenter = (QuestListModelFactory) ((FeatureComponent2) component).paymentService.get();
    }
  }
}

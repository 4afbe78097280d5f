/*
 * Base fragment that links a lazily created FragmentComponentManager to the fragment's context,
 * layout inflater and default ViewModel factory, and on the first attach fills the presenter of
 * the MissionQuestFragment subclass. ensureComponentContext creates a ContextWrapper once, and
 * that wrapper is what getContext and the inflater hand out. Both onAttach overloads share the
 * injected flag. On the first attach the component, cast to QuestComponent and then
 * FeatureComponent2, supplies pricingService, whose value is cast to QuestListModel and becomes
 * the presenter. onAttach(Activity) also fails if an earlier wrapper belongs to a different
 * activity.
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

public abstract class HiltQuestTabFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked read in generatedComponent never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * One flag for both onAttach overloads, so the presenter is assigned once per fragment instance.
   */
  public boolean injected = false;

  public boolean hiltContextSet;

  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {

    // Double-checked locking: the first check avoids the lock on later calls, and the second stops
    // a thread that was waiting from building a second manager.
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
    // Returns null only when there is no base context and the flag is false; otherwise it returns
    // the wrapper, building it if needed.
    if (super.getContext() == null && !hiltContextSet) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      QuestComponent component = (QuestComponent) generatedComponent();
      MissionQuestFragment fragment = (MissionQuestFragment) this;
      // The casts fail if the component is not a FeatureComponent2 or if pricingService supplies
      // something other than a QuestListModel.
      fragment.presenter = (QuestListModel) ((FeatureComponent2) component).pricingService.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Uses a cloned inflater so that views inflated by this fragment get the component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentContext() {
    // Created once; later calls reuse the first wrapper even if the fragment is attached to a new
    // activity.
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
    // Passes on the first attach, when there is no wrapper; on any later attach the wrapper's
    // activity must be the same as the new one.
    Preconditions.checkState(
        currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      QuestComponent component = (QuestComponent) generatedComponent();
      MissionQuestFragment fragment = (MissionQuestFragment) this;
      fragment.presenter = (QuestListModel) ((FeatureComponent2) component).pricingService.get();
    }
  }
}

/*
 * Base fragment that wires a lazily built FragmentComponentManager into the fragment's context,
 * inflater and default ViewModel factory. getContext and onGetLayoutInflater both hand out a
 * ContextWrapper tied to this fragment, and ensureComponentContext builds that wrapper once, on
 * the first attach or the first getContext after attach. Both onAttach overloads share the
 * injected flag, so the component step runs only on the first attach. That step casts the
 * generated component to QuestDetailComponent and this fragment to MissionQuestFragment2 but
 * assigns nothing, so a subclass of another type fails with a ClassCastException on attach.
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
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class HiltQuestDetailFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager once
   * another thread has published it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads; when the framework calls both on one attach, the component
   * step still runs only once.
   */
  public boolean injected = false;

  /**
   * Captured alongside componentContext; when true, getContext keeps returning the wrapper even
   * after the base context has gone null.
   */
  public boolean hiltContextSet;

  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {

    // Double-checked locking: the common path skips the lock, and the second check inside it stops
    // two racing threads from each creating a manager.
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
    // Returns null only while the fragment has no base context and the flag is false; otherwise
    // the wrapper is created if needed and returned.
    if (super.getContext() == null && !hiltContextSet) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so that ViewModels requested through the default provider are
    // created by the Hilt factory for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      // Nothing to inject; only the component and fragment types are checked.
      QuestDetailComponent component = (QuestDetailComponent) generatedComponent();
      MissionQuestFragment2 fragment = (MissionQuestFragment2) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so that views inflated by this fragment see the
    // component-aware context rather than the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentContext() {
    // Built only once; a later attach keeps the first wrapper, which is why the Activity overload
    // checks that the activity is unchanged.
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
      // Reads the check from the base context at the moment the wrapper is built, so getContext's
      // null rule is fixed from then on.
      hiltContextSet = FragmentContextChecker.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentContext = componentContext;
    // Fails when a wrapper from an earlier attach belongs to a different activity, for example
    // when a retained fragment is attached to a recreated activity; a first attach passes because
    // the wrapper is still null.
    Preconditions.checkState(
        currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      // Nothing to inject; only the component and fragment types are checked.
      QuestDetailComponent component = (QuestDetailComponent) generatedComponent();
      MissionQuestFragment2 fragment = (MissionQuestFragment2) this;
    }
  }
}

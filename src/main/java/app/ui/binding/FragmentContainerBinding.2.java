package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The bound root is the fragment container itself, and no child views are resolved.
 */
public final class FragmentContainerBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

/*
 * Action that hides the loading indicator on the HomeFragment held in the repository's view. Both
 * mode branches do the same thing, and nothing happens while the view is null.
 */
package app.ui.base;

import functions.Action;

public final class DismissRunnable implements Action {
  public final int mode;
  public final UserSessionRepository repository;

  public DismissRunnable(UserSessionRepository repository, int mode) {
    this.mode = mode;
    this.repository = repository;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        HomeFragment fragment = (HomeFragment) this.repository.view;
        if (fragment != null) {
          fragment.setLoadingVisible(false);
        }
        return;
      }
      default: {
        HomeFragment fragment = (HomeFragment) this.repository.view;
        if (fragment != null) {
          fragment.setLoadingVisible(false);
        }
        return;
      }
    }
  }
}

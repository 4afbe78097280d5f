/*
 * Consumer that shows the loading indicator on the HomeFragment held in the repository's view and
 * ignores the value it receives. Every mode behaves the same way, and a null view is skipped.
 */
package app.ui.base;

import functions.Consumer;

public final class ShowConsumer implements Consumer {
  public final int mode;
  public final UserSessionRepository repository;

  public ShowConsumer(UserSessionRepository repository, int mode) {
    this.mode = mode;
    this.repository = repository;
  }

  @Override
  public void accept(Object value) {
    switch (mode) {
      case 0: {
        HomeFragment fragment = (HomeFragment) this.repository.view;
        if (fragment != null) {
          fragment.setLoadingVisible(true);
        }
        return;
      }
      default: {
        HomeFragment fragment = (HomeFragment) this.repository.view;
        if (fragment != null) {
          fragment.setLoadingVisible(true);
        }
        return;
      }
    }
  }
}

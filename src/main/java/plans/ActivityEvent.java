/*
 * Carries one UserActivity to the view as a UI event.
 */
package plans;

import util.UiEvent;

import com.lanvoza.model.domain.UserActivity;

public final class ActivityEvent extends UiEvent {
  public final UserActivity activity;

  public ActivityEvent(UserActivity activity) {
    this.activity = activity;
  }
}

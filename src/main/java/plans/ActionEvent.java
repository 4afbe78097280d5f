/*
 * Two shared, field-free event instances; ActionConsumer passes second to the view.
 */
package plans;

import util.UiEvent;

public final class ActionEvent extends UiEvent {
  public static final ActionEvent first = new ActionEvent();
  public static final ActionEvent second = new ActionEvent();
}

/*
 * UI event holding an integer code; its text is always empty.
 */
package plans;

import util.UiEvent;

public final class CodeEvent extends UiEvent {
  public final int code;
  public final String text;

  public CodeEvent(int code) {
    super();
    this.code = code;
    this.text = "";
  }
}

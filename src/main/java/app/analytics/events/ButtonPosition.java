package app.analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Where the share/action button that was tapped sits on a content page; rawValue is what gets
 * logged as "type". ALL stands for a page that shows the button in both places.
 */
public enum ButtonPosition {
  TOP("top"),
  BOTTOM("bottom"),
  ALL("all"),
  ;

  private final String rawValue;

  ButtonPosition(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<ButtonPosition> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Four issue constants, each with a lowercase raw string. Both homepage notification helpers read
 * it through getRawValue, so changing a string changes the value of the click and display events
 * alike. getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * rawValue becomes the "notification" value in the homepage notification events, for example
 * "traffic_ticket".
 */
public enum PendingIssueType {
  SIGN_UP_INCOMPLETE("sign_up_incomplete"),
  UNPASSED("unpassed"),
  UNPAID_PAYMENT("unpaid_payment"),
  TRAFFIC_TICKET("traffic_ticket"),
  ;

  private final String rawValue;

  PendingIssueType(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<PendingIssueType> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

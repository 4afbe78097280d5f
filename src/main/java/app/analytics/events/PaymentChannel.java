/*
 * Three channel constants whose raw values are Chinese-language labels; NONE also carries a label
 * rather than an empty string. getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentChannel {
  CREDIT_CARD("信用卡"),
  WALLET("錢包"),
  NONE("請選擇付款方式"),
  ;

  private final String rawValue;

  PaymentChannel(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<PaymentChannel> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

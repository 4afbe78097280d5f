/*
 * Four payment method constants whose raw values are display labels, some containing spaces or
 * symbols. getRawValue returns each label unchanged, and getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethod {
  CREDIT_CARD("信用卡/簽帳金融卡"),
  WEMO_WALLET("Acme 錢包"),
  LINE_PAY("LINE Pay"),
  PLUS_PAY("全盈+PAY"),
  ;

  private final String rawValue;

  PaymentMethod(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<PaymentMethod> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

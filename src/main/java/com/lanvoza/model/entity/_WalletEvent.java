/*
 * Carries the display data of one wallet event as strings read from JSON: icon, title, subtitle, a
 * placeholder with its colour, and a link.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _WalletEvent {

  @Expose
  @SerializedName(value = "icon")
  protected String icon;

  @Expose
  @SerializedName(value = "title")
  protected String title;

  @Expose
  @SerializedName(value = "subtitle")
  protected String subtitle;

  @Expose
  @SerializedName(value = "placeholder")
  protected String placeholder;

  /**
   * The colour is kept as an unparsed string, so its format is whatever the JSON supplies.
   */
  @Expose
  @SerializedName(value = "placeholderColor")
  protected String placeholderColor;

  /**
   * Every field is a String with a plain getter and setter, so any key missing from the JSON
   * leaves null and the getter returns it unchanged.
   */
  @Expose
  @SerializedName(value = "link")
  protected String link;

  public String getIcon() {
    return icon;
  }

  public String getLink() {
    return link;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public String getPlaceholderColor() {
    return placeholderColor;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public void setIcon(final String icon) {
    this.icon = icon;
  }

  public void setLink(final String link) {
    this.link = link;
  }

  public void setPlaceholder(final String placeholder) {
    this.placeholder = placeholder;
  }

  public void setPlaceholderColor(final String placeholderColor) {
    this.placeholderColor = placeholderColor;
  }

  public void setSubtitle(final String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(final String title) {
    this.title = title;
  }
}

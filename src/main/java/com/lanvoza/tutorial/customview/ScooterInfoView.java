/*
 * A plain LinearLayout that keeps the Context it was built with and a boolean flag, which starts
 * false and is set by setViewClickable; it adds no drawing or layout behaviour of its own.
 */
package com.lanvoza.tutorial.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@Deprecated
public class ScooterInfoView extends LinearLayout {
  private boolean clickable = false;
  private Context context;

  public ScooterInfoView(final Context context) {
    super(context);
    this.context = context;
  }

  public ScooterInfoView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public void setViewClickable(final boolean clickable) {
    this.clickable = clickable;
  }
}

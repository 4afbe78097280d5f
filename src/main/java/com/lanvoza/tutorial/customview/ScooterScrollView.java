/*
 * A RelativeLayout that inflates the legacy scooter scroll layout into itself from either
 * constructor, so the views defined there become its own children.
 */
package com.lanvoza.tutorial.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanvoza.R;

@Deprecated
public class ScooterScrollView extends RelativeLayout {
  public ScooterScrollView(final Context context) {
    super(context);
    inflateLayout();
  }

  public ScooterScrollView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
  }

  private void inflateLayout() {
    final LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the root attaches the inflated views directly to this layout instead of
    // returning a detached tree.
    inflater.inflate(R.layout.legacy_layout_scooter_scroll, this);
  }
}

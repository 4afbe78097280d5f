/*
 * Makes the drawer lock mode unlocked again each time a touch gesture ends with ACTION_UP. The
 * event can arrive through interception or through this view's own touch handling. DrawerLayout
 * then handles the event as usual.
 */
package com.lanvoza.tutorial.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

@Deprecated
public class MyDrawerLayout extends DrawerLayout {
  public MyDrawerLayout(final Context context) {
    super(context);
  }

  public MyDrawerLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(final MotionEvent event) {
    final int action = event.getActionMasked();
    // Only the final lift of a gesture resets the lock mode, so a lock set during the gesture
    // holds until the finger is released.
    if (action == MotionEvent.ACTION_UP) {
      setDrawerLockMode(LOCK_MODE_UNLOCKED);
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override public boolean onTouchEvent(final MotionEvent event) {
    final int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP) {
      setDrawerLockMode(LOCK_MODE_UNLOCKED);
    }
    return super.onTouchEvent(event);
  }
}

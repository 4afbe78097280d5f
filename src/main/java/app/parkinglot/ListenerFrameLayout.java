/*
 * Frame layout holding one FrameListener reference with a public getter and setter. Calling
 * release clears that reference, so the layout keeps no listener afterwards.
 */
package app.parkinglot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.dialog3.ComponentHolder;

public final class ListenerFrameLayout extends FrameLayout implements ComponentHolder {
	public FrameListener listener;

	@Override
	public final void release() {
		this.listener = null;
	}

	public final FrameListener getListener() {
		return this.listener;
	}

	public final void setListener(FrameListener frameListener) {
		this.listener = frameListener;
	}

	public ListenerFrameLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
}

package app.parkinglot;

import android.view.View;

import functions.Consumer;

/**
 * Both modes do the same thing: cast the object to View and run the owner's click handling.
 */
public final class ViewConsumer implements Consumer {
	public final int mode;
	public final ExpandableLayout owner;

	public ViewConsumer(ExpandableLayout expandableLayout, int i) {
		this.mode = i;
		this.owner = expandableLayout;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.mode) {
			case 0: {
				View view = (View) obj;
				ExpandableLayout.handleClick(this.owner);
				return;
			}
			default: {
				View view = (View) obj;
				ExpandableLayout.handleClick(this.owner);
				return;
			}
		}
	}
}

/*
 * RxJava consumer that ignores the emitted value and calls ExpandableLayout.handleClick on its
 * owner. Both mode branches do the same thing.
 */
package app.parkinglot;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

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
				ExpandableLayout.handleClick(this.owner);
				return;
			}
			default: {
				ExpandableLayout.handleClick(this.owner);
				return;
			}
		}
	}
}

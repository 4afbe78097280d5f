/*
 * Click listener that runs a stored Function0 on every click, whatever the mode; mode 0 first
 * reads a static field of MissionQuestView and then invokes it.
 */
package app.parkinglot;

import android.view.View;

import com.lanvoza.view.widget.MissionQuestView;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {
	public final int mode;
	public final Function0 function;

	public FunctionClickListener(Function0 function0, int i) {
		this.mode = i;
		this.function = function0;
	}

	@Override
	public final void onClick(View view) {
		Function0 function0 = this.function;
		// Mode 1 and all other modes behave the same.
		switch (this.mode) {
			case 0: {
				// Triggers MissionQuestView's static initialization.
				int classInit = MissionQuestView.l;
				function0.invoke();
				return;
			}
			case 1:
				function0.invoke();
				return;
			default:
				function0.invoke();
				return;
		}
	}
}

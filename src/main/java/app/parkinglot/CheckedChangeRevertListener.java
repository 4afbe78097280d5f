package app.parkinglot;

import android.widget.CompoundButton;

import com.lanvoza.view.widget.PillShapedTextButton;

public final class CheckedChangeRevertListener implements CompoundButton.OnCheckedChangeListener {

    // Undoes check changes made by the user pressing the button.
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int stability = PillShapedTextButton.stability;
        // Only presses are reverted, so setChecked called from code still changes the state.
        if (compoundButton.isPressed()) {
            compoundButton.setChecked(!z);
        }
    }
}

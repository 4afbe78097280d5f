/*
 * Holds a settings screen's views under a constraint-layout root: three DualInfoListItem rows, two
 * material switches, a toolbar and a ComposeView. The constructor only stores its arguments, and
 * getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanvoza.view.widget.DualInfoListItem;

public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DualInfoListItem itemOne;
    public final DualInfoListItem itemTwo;
    public final DualInfoListItem itemThree;
    public final ComposeView composeView;
    public final MaterialSwitch switchOne;
    public final MaterialSwitch switchTwo;
    public final MaterialToolbar toolbar;

    /**
     * Items and switches are told apart only by position. The three DualInfoListItem arguments and
     * the two MaterialSwitch arguments each share a type, so a swap compiles but binds the wrong
     * view.
     */
    public SettingsBinding(ConstraintLayout constraintLayout, DualInfoListItem dualInfoListItem, DualInfoListItem dualInfoListItem2, DualInfoListItem dualInfoListItem3, ComposeView composeView, MaterialSwitch materialSwitch, MaterialSwitch materialSwitch2, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.itemOne = dualInfoListItem;
        this.itemTwo = dualInfoListItem2;
        this.itemThree = dualInfoListItem3;
        this.composeView = composeView;
        this.switchOne = materialSwitch;
        this.switchTwo = materialSwitch2;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

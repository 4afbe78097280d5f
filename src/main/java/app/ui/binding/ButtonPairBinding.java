/*
 * Holds a ConstraintLayout root and two MaterialButton children passed in by the caller; getRoot
 * hands back that layout, so a host can add it to its view tree and reach both buttons through the
 * final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ConstraintLayout root;

    public ButtonPairBinding(final ConstraintLayout root, final MaterialButton firstButton, final MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}

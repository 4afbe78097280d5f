/*
 * Holds direct references to a panel's views: a constraint-layout root, a material button and a
 * nested binding for the page content. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding implements ViewBinding {
    public final MaterialButton button;
    /**
     * The whole binding of the included page content, so its views are reached through this field.
     */
    public final MainPageBinding content;
    public final ConstraintLayout rootView;

    public ButtonPanelBinding(ConstraintLayout constraintLayout, MainPageBinding mainPageBinding, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.content = mainPageBinding;
        this.button = materialButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

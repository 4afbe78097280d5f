/*
 * Holds the root and three child views of one inflated layout. The constructor stores each
 * argument unchanged, without null checks, and getRoot returns the root as View.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of view_timer_on_sale: the pass purchase button with the sale countdown and its subtitle.
 */
public final class ViewTimerOnSaleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton getPassBtn;
    public final MaterialTextView timerText;
    public final MaterialTextView subtitleText;

    /**
     * timerText and subtitleText share one type, so swapping them compiles but sends each text to
     * the other's view.
     */
    public ViewTimerOnSaleBinding(ConstraintLayout rootView, MaterialButton getPassBtn,
                                  MaterialTextView timerText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.getPassBtn = getPassBtn;
        this.timerText = timerText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Bundles a row that has a title, a subtitle, three chip-like text views and an action view, in
 * two layout shapes. Which view counts as the root depends on kind: the first constructor sets 1,
 * making the ConstraintLayout the root, and the second sets 0, making the FrameLayout the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ChipRowBinding implements ViewBinding {
    public final int kind;
    /**
     * Typed as View because one constructor supplies a MaterialButton here and the other an
     * ImageView.
     */
    public final View actionView;
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final TextView firstChip;
    public final TextView secondChip;
    public final TextView thirdChip;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ChipRowBinding(final ConstraintLayout root, final FrameLayout frame, final MaterialButton actionView, final Chip firstChip, final Chip secondChip, final Chip thirdChip, final MaterialTextView titleText, final MaterialTextView subtitleText) {
        this.kind = 1;
        this.root = root;
        this.frame = frame;
        this.actionView = actionView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ChipRowBinding(final FrameLayout frame, final ConstraintLayout root, final ImageView actionView, final TextView firstChip, final TextView secondChip, final MaterialTextView titleText, final MaterialTextView subtitleText, final TextView thirdChip) {
        this.kind = 0;
        this.frame = frame;
        this.root = root;
        this.actionView = actionView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thirdChip = thirdChip;
    }

    /**
     * Any kind other than 0 falls to the default branch, so a kind 1 instance returns root while a
     * kind 0 instance returns frame.
     */
    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.root;
            }
            case 0: {
                return (View)this.frame;
            }
        }
    }
}

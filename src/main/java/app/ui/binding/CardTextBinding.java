/*
 * Keeps a MaterialCardView as the root of a small text card; getRoot returns it so the host can
 * place the card, and the card field gives direct access to the same view.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final MaterialCardView card;

    public CardTextBinding(final MaterialCardView card, final MaterialTextView materialTextView, final MaterialTextView materialTextView2) {
        this.card = card;
    }

    @Override
    public final View getRoot() {
        return (View)this.card;
    }
}

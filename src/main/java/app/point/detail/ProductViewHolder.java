/*
 * Holds the views of one regular point product row, read from the card binding once at
 * construction so binding doesn't look them up again. The binding's generic slots map to roles:
 * fifthView is the thumbnail and firstView the sold-out label. secondView is the title, thirdView
 * the brand, caption the points and fourthView the quantity limit.
 */
package app.point.detail;

import app.ui.binding.LinearHolderBinding;
import app.ui.binding.ProfileBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView brandView;
    public final MaterialTextView pointsView;
    public final MaterialTextView quantityLimitView;
    public final MaterialTextView soldOutLabel;
    public final AppCompatImageView thumbnail;
    public final MaterialTextView titleView;

    public ProductViewHolder(LinearHolderBinding holderBinding) {
        // The row root becomes itemView, which the adapter uses for its context and click
        // listener.
        super(holderBinding.root);
        ProfileBinding infoLayout = holderBinding.header;
        this.thumbnail = (AppCompatImageView) infoLayout.fifthView;
        this.soldOutLabel = (MaterialTextView) infoLayout.firstView;
        this.titleView = (MaterialTextView) infoLayout.secondView;
        this.brandView = (MaterialTextView) infoLayout.thirdView;
        this.pointsView = (MaterialTextView) infoLayout.caption;
        this.quantityLimitView = (MaterialTextView) infoLayout.fourthView;
    }
}

/*
 * RecyclerView holder that keeps the three text views of a ThreeTextBinding, so they can be filled
 * without looking them up again.
 */
package app.coupon;

import app.ui.binding.ThreeTextBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class CouponItemViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView tertiaryText;

    public CouponItemViewHolder(ThreeTextBinding threeTextBinding) {
        super(threeTextBinding.root);
        // The field names do not follow the binding's names: primaryText holds the subtitle view,
        // secondaryText holds the footer and tertiaryText holds the title.
        this.primaryText = threeTextBinding.subtitleText;
        this.secondaryText = threeTextBinding.footerText;
        this.tertiaryText = threeTextBinding.titleText;
    }
}

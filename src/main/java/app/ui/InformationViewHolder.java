/*
 * Holds one post row's views and switches their styling between read and unread.
 * InformationAdapter calls setReadState on both full and payload binds, so the styling follows the
 * post's readAt after either kind of update.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.ui.binding.CardButtonBinding;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.R;

public final class InformationViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView descriptionView;
    public final RelativeLayout container;
    public final ImageLoaderImpl imageLoader;

    public InformationViewHolder(CardButtonBinding binding, ImageLoaderImpl imageLoader) {
        // The binding's container becomes the item view, and firstView becomes the container the
        // adapter attaches its click listener to.
        super((RelativeLayout) binding.container);
        this.imageLoader = imageLoader;
        container = (RelativeLayout) binding.firstView;
        iconView = (ImageView) binding.secondView;
        // The binding's field names differ from the roles given here; this mapping alone decides
        // which text view shows the time, title and description.
        timeView = binding.subtitleText;
        titleView = binding.detailText;
        descriptionView = binding.titleText;
    }

    /**
     * Read rows use the hint colour in normal weight, and unread rows use the price-text colour in
     * bold. Both branches set colour and weight on all three text views, so a recycled holder
     * never keeps the other state's style. Typeface.create with the current typeface keeps its
     * family and changes only the style.
     */
    public final void setReadState(boolean isRead) {
        if (isRead) {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.payment_hint_bullet));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), R.color.payment_hint_bullet));
            timeView.setTextColor(ContextCompat.getColor(timeView.getContext(), R.color.payment_hint_bullet));
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.NORMAL));
            descriptionView.setTypeface(Typeface.create(descriptionView.getTypeface(), Typeface.NORMAL));
            timeView.setTypeface(Typeface.create(timeView.getTypeface(), Typeface.NORMAL));
        } else {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.wallet_price_text));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), R.color.wallet_price_text));
            timeView.setTextColor(ContextCompat.getColor(timeView.getContext(), R.color.wallet_price_text));
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.BOLD));
            descriptionView.setTypeface(Typeface.create(descriptionView.getTypeface(), Typeface.BOLD));
            timeView.setTypeface(Typeface.create(timeView.getTypeface(), Typeface.BOLD));
        }
    }
}

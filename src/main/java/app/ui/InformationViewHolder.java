package app.ui;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.ui.binding.CardButtonBinding;

import com.lanvoza.model.ImageLoaderImpl;

public final class InformationViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView descriptionView;
    public final RelativeLayout container;
    public final ImageLoaderImpl imageLoader;

    public InformationViewHolder(CardButtonBinding binding, ImageLoaderImpl imageLoader) {
        // Binding fields are mapped by position: title comes from detailText, description from
        // titleText, and time from subtitleText.
        super((RelativeLayout) binding.container);
        this.imageLoader = imageLoader;
        container = (RelativeLayout) binding.firstView;
        iconView = (ImageView) binding.secondView;
        timeView = binding.subtitleText;
        titleView = binding.detailText;
        descriptionView = binding.titleText;
    }

    /**
     * Read rows use one color with normal weight, and unread rows use another color in bold. All
     * three texts always change together. Typeface.create keeps the current family and changes
     * only the style.
     */
    public final void setReadState(boolean isRead) {
        if (isRead) {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), 2131100552));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), 2131100552));
            timeView.setTextColor(ContextCompat.getColor(timeView.getContext(), 2131100552));
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.NORMAL));
            descriptionView.setTypeface(Typeface.create(descriptionView.getTypeface(), Typeface.NORMAL));
            timeView.setTypeface(Typeface.create(timeView.getTypeface(), Typeface.NORMAL));
        } else {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), 2131099691));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), 2131099691));
            timeView.setTextColor(ContextCompat.getColor(timeView.getContext(), 2131099691));
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.BOLD));
            descriptionView.setTypeface(Typeface.create(descriptionView.getTypeface(), Typeface.BOLD));
            timeView.setTypeface(Typeface.create(timeView.getTypeface(), Typeface.BOLD));
        }
    }
}

/*
 * Holds the views of one tutorial page row, taken from a ProfileBinding whose container must be a
 * ScrollView. That container also becomes the holder's item view. Each binding field is cast to a
 * fixed widget type, so the binding has to carry views of exactly those types or construction
 * throws ClassCastException.
 */
package app.home3;

import app.ui.binding.ProfileBinding;

import android.content.Context;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView iconView;
    public final MaterialButton moreButton;
    public final MaterialButton rideNowButton;
    public final LinearLayoutCompat optionsLayout;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    public final Context context;

    public BannerViewHolder(ProfileBinding binding) {
        super((ScrollView) binding.container);
        ScrollView view = (ScrollView) binding.container;
        // The context is kept so the adapter can resolve the title and description string ids when
        // binding, without reaching back into the view.
        this.context = view.getContext();
        this.iconView = (AppCompatImageView) binding.fifthView;
        this.titleView = (MaterialTextView) binding.caption;
        this.subtitleView = (MaterialTextView) binding.fourthView;
        this.optionsLayout = (LinearLayoutCompat) binding.thirdView;
        this.moreButton = (MaterialButton) binding.secondView;
        this.rideNowButton = (MaterialButton) binding.firstView;
    }
}

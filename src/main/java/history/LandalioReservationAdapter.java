/*
 * Paged RecyclerView adapter that shows Landalio reservations as cards with a vehicle photo,
 * vehicle name, total, tour area, rental period and a status chip. onCreateViewHolder inflates the
 * item layout and confirms that each required child view exists. It then wraps them in a
 * ChipRowBinding held by a LandalioViewHolder. onBindViewHolder reads the item at the position and
 * fills that binding, using the status extension helpers for the chip text, row alpha and chip
 * tint. A click on a card goes to the host fragment through a LandalioReservationClick.
 */
package history;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.LandalioReservationClick;
import androidx.paging.PagingDataAdapter;
import app.ui.binding.ChipRowBinding;
import app.util.ReservationScreens;
import app.util.ViewFinder;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.LandalioRentalStatusExtKt;
import com.lanvoza.model.domain.LandalioReservation;

import java.time.ZonedDateTime;

import java.util.List;
import com.lanvoza.R;

/**
 * List adapter for Landalio reservations, diffed by LandalioReservationDiffCallback. Binding uses
 * the image loader and this adapter.
 */
public final class LandalioReservationAdapter extends PagingDataAdapter<LandalioReservation, RecyclerView.ViewHolder> {
    /**
     * Fragment handed to every card's click listener.
     */
    public final HistoryTabFragment host;
    /**
     * Loader used to show each reservation's first vehicle photo.
     */
    public final ImageLoaderImpl imageLoader;

    public LandalioReservationAdapter(HistoryTabFragment host, ImageLoaderImpl imageLoaderImpl) {
        // The diff callback singleton decides item identity and content changes when new paged
        // data arrives.
        super(LandalioReservationDiffCallback.INSTANCE);
        this.host = host;
        this.imageLoader = imageLoaderImpl;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LandalioReservation landalioReservation;
        // Nothing is bound for other holder types, or for positions where getItem returns null,
        // such as placeholders. Such a holder keeps whatever it showed before.
        if ((viewHolder instanceof LandalioViewHolder) && (landalioReservation = getItem(position)) != null) {
            LandalioViewHolder landalioViewHolder = (LandalioViewHolder) viewHolder;
            // The holder's adapter is this adapter, because onCreateViewHolder passes this.
            LandalioReservationAdapter landalioReservationAdapter = landalioViewHolder.adapter;
            List<String> photoUrls = landalioReservation.getVehicleType().getPhotoUrls();
            // The URL is null when the photo list is null or empty, and that null is passed on to
            // the image loader.
            String photoUrl = photoUrls != null ? CollectionsKt.firstOrNull(photoUrls) : null;
            landalioReservationAdapter.imageLoader.displayImage(landalioViewHolder.binding.frame.getContext(), photoUrl, (ImageView) landalioViewHolder.binding.actionView, 0);
            String brand = landalioReservation.getVehicleType().getBrand();
            String name = landalioReservation.getVehicleType().getName();
            String model = landalioReservation.getVehicleType().getModel();
            // Brand, name and model are joined with single spaces. Java string concatenation turns
            // a null part into the text "null".
            landalioViewHolder.binding.subtitleText.setText(brand + " " + name + " " + model);
            String statusText = null;
            // When the status has no string resource, statusText stays null and the chip's text is
            // cleared.
            Integer textStringRes = LandalioRentalStatusExtKt.getTextStringRes(landalioReservation.getStatus());
            if (textStringRes != null) {
                statusText = landalioViewHolder.binding.frame.getContext().getString(textStringRes.intValue());
            }
            landalioViewHolder.binding.thirdChip.setText(statusText);
            // The opacity is set on every bind, so a recycled row takes the alpha of its current
            // reservation's status.
            float alphaForListItem = LandalioRentalStatusExtKt.getAlphaForListItem(landalioReservation.getStatus());
            landalioViewHolder.binding.root.setAlpha(alphaForListItem);
            // The int cast drops any fractional part of the total, so 1299.9 is formatted as 1299.
            landalioViewHolder.binding.titleText.setText(landalioViewHolder.binding.frame.getContext().getString(R.string.payment_total_amount, Integer.valueOf((int) landalioReservation.getTotal())));
            landalioViewHolder.binding.firstChip.setText(landalioReservation.getTourArea());
            String startText = ReservationScreens.formatDate(landalioReservation.getStartAt());
            ZonedDateTime endAt = landalioReservation.getEndAt();
            // An open-ended reservation has no end time, so the period format gets an empty string
            // as its second argument.
            String endText = endAt != null ? ReservationScreens.formatDate(endAt) : null;
            landalioViewHolder.binding.secondChip.setText(landalioViewHolder.binding.frame.getContext().getString(R.string.landalio_history_period, startText, endText == null ? "" : endText));
            Integer tagColor = LandalioRentalStatusExtKt.getTagColor(landalioReservation.getStatus());
            // The tint is applied only when the status maps to a color. Otherwise the chip's
            // existing tint is left as it is.
            if (tagColor != null) {
                landalioViewHolder.binding.thirdChip.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(landalioViewHolder.binding.frame.getContext(), tagColor.intValue())));
            }
            // A new listener is made on every bind, tied to the reservation now shown, so a
            // recycled row opens its current item.
            landalioViewHolder.binding.frame.setOnClickListener(new LandalioReservationClick(landalioReservationAdapter.host, landalioReservation));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_landalio_reservation, viewGroup, false);
        // missingId is set to each id just before that id is looked up. If a lookup fails, the
        // exception names the first absent view.
        int missingId = R.id.landalio_history_arrow;
        // The arrow, the two icon views, the photo card and the divider are only checked for
        // presence and are not kept in the binding.
        if (((AppCompatImageView) ViewFinder.findViewById(view, R.id.landalio_history_arrow)) != null) {
            missingId = R.id.landalio_history_content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findViewById(view, R.id.landalio_history_content);
            if (content != null) {
                missingId = R.id.landalio_history_photo_card;
                if (((CardView) ViewFinder.findViewById(view, R.id.landalio_history_photo_card)) != null) {
                    missingId = R.id.landalio_history_icon_area;
                    if (((ImageView) ViewFinder.findViewById(view, R.id.landalio_history_icon_area)) != null) {
                        missingId = R.id.landalio_history_icon_date;
                        if (((ImageView) ViewFinder.findViewById(view, R.id.landalio_history_icon_date)) != null) {
                            missingId = R.id.landalio_history_photo;
                            ImageView photo = (ImageView) ViewFinder.findViewById(view, R.id.landalio_history_photo);
                            if (photo != null) {
                                missingId = R.id.landalio_history_area_chip;
                                TextView areaChip = (TextView) ViewFinder.findViewById(view, R.id.landalio_history_area_chip);
                                if (areaChip != null) {
                                    missingId = R.id.landalio_history_date_chip;
                                    TextView dateChip = (TextView) ViewFinder.findViewById(view, R.id.landalio_history_date_chip);
                                    if (dateChip != null) {
                                        missingId = R.id.landalio_history_total;
                                        MaterialTextView totalText = (MaterialTextView) ViewFinder.findViewById(view, R.id.landalio_history_total);
                                        if (totalText != null) {
                                            missingId = R.id.landalio_history_vehicle;
                                            MaterialTextView vehicleText = (MaterialTextView) ViewFinder.findViewById(view, R.id.landalio_history_vehicle);
                                            if (vehicleText != null) {
                                                missingId = R.id.landalio_history_status_chip;
                                                TextView statusChip = (TextView) ViewFinder.findViewById(view, R.id.landalio_history_status_chip);
                                                if (statusChip != null) {
                                                    missingId = R.id.landalio_history_divider;
                                                    if (ViewFinder.findViewById(view, R.id.landalio_history_divider) != null) {
                                                        // The root must be a FrameLayout. The binding keeps
                                                        // the content layout, photo, three chips and two
                                                        // text views.
                                                        return new LandalioViewHolder(this, new ChipRowBinding((FrameLayout) view, content, photo, areaChip, dateChip, totalText, vehicleText, statusChip));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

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

/**
 * List adapter for Landalio reservations, diffed by LandalioReservationDiffCallback. Binding uses
 * the image loader and this adapter.
 */
public final class LandalioReservationAdapter extends PagingDataAdapter<LandalioReservation, RecyclerView.ViewHolder> {
    public final HistoryTabFragment host;
    public final ImageLoaderImpl imageLoader;

    public LandalioReservationAdapter(HistoryTabFragment arrowDirection, ImageLoaderImpl imageLoaderImpl) {
        super(LandalioReservationDiffCallback.INSTANCE);
        this.host = arrowDirection;
        this.imageLoader = imageLoaderImpl;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LandalioReservation landalioReservation;
        // getItem may return null. Rows with a null item, and holders of any other type, are left
        // unchanged.
        if ((viewHolder instanceof LandalioViewHolder) && (landalioReservation = (LandalioReservation) getItem(position)) != null) {
            LandalioViewHolder landalioViewHolder = (LandalioViewHolder) viewHolder;
            LandalioReservationAdapter landalioReservationAdapter = landalioViewHolder.adapter;
            List<String> photoUrls = landalioReservation.getVehicleType().getPhotoUrls();
            // Only the first photo URL is loaded. A null list passes null to the loader.
            String photoUrl = photoUrls != null ? (String) CollectionsKt.firstOrNull(photoUrls) : null;
            if (photoUrl != null) landalioReservationAdapter.imageLoader.displayImage(landalioViewHolder.binding.frame.getContext(), photoUrl, (ImageView) landalioViewHolder.binding.actionView, 0);
            String brand = landalioReservation.getVehicleType().getBrand();
            String name = landalioReservation.getVehicleType().getName();
            String model = landalioReservation.getVehicleType().getModel();
            // Joins the three parts with single spaces. For example, brand "A", name "B" and model
            // "C" give "A B C".
            landalioViewHolder.binding.subtitleText.setText(brand + " " + name + " " + model);
            String statusText = null;
            Integer textStringRes = LandalioRentalStatusExtKt.getTextStringRes(landalioReservation.getStatus());
            if (textStringRes != null) {
                // When a status has no string resource, statusText stays null, and setText(null)
                // shows an empty chip.
                statusText = landalioViewHolder.binding.frame.getContext().getString(textStringRes.intValue());
            }
            landalioViewHolder.binding.thirdChip.setText(statusText);
            // The whole row's alpha depends on the status, so every bind sets it again.
            float alphaForListItem = LandalioRentalStatusExtKt.getAlphaForListItem(landalioReservation.getStatus());
            landalioViewHolder.binding.root.setAlpha(alphaForListItem);
            // The total is truncated to int before formatting. For example, 349.9 is shown as 349.
            landalioViewHolder.binding.titleText.setText(landalioViewHolder.binding.frame.getContext().getString(2131952954, Integer.valueOf((int) landalioReservation.getTotal())));
            landalioViewHolder.binding.firstChip.setText(landalioReservation.getTourArea());
            String startText = ReservationScreens.formatDate(landalioReservation.getStartAt());
            ZonedDateTime endAt = landalioReservation.getEndAt();
            String endText = endAt != null ? ReservationScreens.formatDate(endAt) : null;
            // A missing end date is formatted as an empty string, never as null.
            landalioViewHolder.binding.secondChip.setText(landalioViewHolder.binding.frame.getContext().getString(2131953315, startText, endText == null ? "" : endText));
            Integer tagColor = LandalioRentalStatusExtKt.getTagColor(landalioReservation.getStatus());
            // The tint is set only when the status has a tag color.
            if (tagColor != null) {
                landalioViewHolder.binding.thirdChip.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(landalioViewHolder.binding.frame.getContext(), tagColor.intValue())));
            }
            // The listener captures this bind's reservation, so each bind replaces it.
            landalioViewHolder.binding.frame.setOnClickListener(new LandalioReservationClick(landalioReservationAdapter.host, landalioReservation));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492927, viewGroup, false);
        // missingId always holds the ID about to be checked. When a lookup fails, it names the
        // first view that could not be found.
        int missingId = 2131296682;
        // Some of these views are only checked for presence and are not passed to the binding.
        if (((AppCompatImageView) ViewFinder.findViewById(inflate, 2131296682)) != null) {
            missingId = 2131296723;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findViewById(inflate, 2131296723);
            if (constraintLayout != null) {
                missingId = 2131296870;
                if (((CardView) ViewFinder.findViewById(inflate, 2131296870)) != null) {
                    missingId = 2131297527;
                    if (((ImageView) ViewFinder.findViewById(inflate, 2131297527)) != null) {
                        missingId = 2131297528;
                        if (((ImageView) ViewFinder.findViewById(inflate, 2131297528)) != null) {
                            missingId = 2131297552;
                            ImageView imageView = (ImageView) ViewFinder.findViewById(inflate, 2131297552);
                            if (imageView != null) {
                                missingId = 2131298500;
                                TextView textView = (TextView) ViewFinder.findViewById(inflate, 2131298500);
                                if (textView != null) {
                                    missingId = 2131298501;
                                    TextView textView2 = (TextView) ViewFinder.findViewById(inflate, 2131298501);
                                    if (textView2 != null) {
                                        missingId = 2131298502;
                                        MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findViewById(inflate, 2131298502);
                                        if (materialTextView != null) {
                                            missingId = 2131298503;
                                            MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findViewById(inflate, 2131298503);
                                            if (materialTextView2 != null) {
                                                missingId = 2131298561;
                                                TextView textView3 = (TextView) ViewFinder.findViewById(inflate, 2131298561);
                                                if (textView3 != null) {
                                                    missingId = 2131298597;
                                                    if (ViewFinder.findViewById(inflate, 2131298597) != null) {
                                                        return new LandalioViewHolder(this, new ChipRowBinding((FrameLayout) inflate, constraintLayout, imageView, textView, textView2, materialTextView, materialTextView2, textView3));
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
        // Reached only when a required view is missing. The message gives that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}

/*
 * Binds one kind of list row, chosen once by the constructor's viewType, to the elements of the
 * items list: tutorial pages (0), purchased plans (1), image URL strings (2), scooters (3) or text
 * items (any other value). onCreateViewHolder and onBindViewHolder both switch on that field
 * rather than on RecyclerView's per-row type, so the holder created and the cast made when binding
 * always agree. Every element of items must be of the type its case casts to. Click handlers are
 * built fresh on each bind and receive this adapter, a holder or the host object.
 */
package app.home3;

import app.ui.binding.CardRowBinding;

import app.tutorial.TutorialPage;

import app.paging.FragmentHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.binding.ProfileBinding;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.domain.PurchasedPlan;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.view.adapter.SimpleTextItemAdapter;

import kotlin.collections.CollectionsKt;

import app.util.ReservationScreens;

import app.util.ViewFinder;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import plans.CategoryViewHolder;

import plans.PurchasedPlanClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.holders.ImageViewHolder;

import app.holders.ScooterViewHolder;

import app.holders.TextItemViewHolder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import androidx.core.content.ContextCompat;

import app.scooters.ScooterClickListener;

import app.clicks.CoverImageClick;

import photo.PhotoClickListener;
import com.lanvoza.R;

public final class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's life. It selects the layout, holder class and element type used for
     * every position.
     */
    public final int viewType;
    /**
     * Starts empty. Elements are cast only when bound, so a wrong element type shows up as a
     * ClassCastException at bind time, not when it is added.
     */
    public final ArrayList items;
    /**
     * Read only when binding tutorial pages, where it is cast to FragmentHolder, and purchased
     * plans, where it is handed to a plan adapter. It may stay null.
     */
    public Object host;

    /** The host under the name the tutorial page sets it by (a FragmentHolder for viewType 0). */
    public final Object getHolder() {
        return host;
    }

    public final void setHolder(Object holder) {
        this.host = holder;
    }

    /**
     * Any int is accepted, and every value outside 0 to 3 selects the text-row case.
     */
    public HomeItemAdapter(int viewType) {
        super();
        this.viewType = viewType;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the count never depends on viewType.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int _viewType = viewType;
        ArrayList items = this.items;
        switch (_viewType) {
            case 0:
                BannerViewHolder banner = (BannerViewHolder) holder;
                TutorialPage item = (TutorialPage) items.get(position);
                // The image resource is set as the view's background, not as its image drawable.
                // The title and description ids go through the holder's context.
                banner.iconView.setBackgroundResource(item.imageRes);
                banner.titleView.setText(banner.context.getString(item.titleRes));
                banner.subtitleView.setText(banner.context.getString(item.descriptionRes));

                // A null host passes this cast and gives listeners whose taps do nothing. Any
                // other host that is not a FragmentHolder throws ClassCastException here.
                FragmentHolder fragmentHolder = ((FragmentHolder)host);
                LinearLayoutCompat options = banner.optionsLayout;

                // Only the page with isLast set shows the option buttons. GONE keeps the hidden
                // block from taking space, and setting visibility on every bind stops a recycled
                // view from keeping the buttons.
                int optionsVisibility = item.isLast ? View.VISIBLE : View.GONE;
                options.setVisibility(optionsVisibility);

                // New listeners replace those from the view's previous bind. Action 0 opens the
                // web page, and action 1 only finishes the activity.
                ActionClickListener moreClick = new ActionClickListener(fragmentHolder,0);
                banner.moreButton.setOnClickListener(moreClick);

                ActionClickListener rideNowClick = new ActionClickListener(fragmentHolder,1);
                banner.rideNowButton.setOnClickListener(rideNowClick);
                break;

            case 1:
                CategoryViewHolder category = (CategoryViewHolder) holder;
                // Uses the holder's current adapter position instead of the bind argument. A value
                // of -1 means the holder has no position, and the row is then left as it was.
                int pos = category.getAdapterPosition();
                if (pos != -1) {

                    PurchasedPlan plan = (PurchasedPlan) items.get(pos);

                    category.defaultBadge.setVisibility(plan.isDefault() ? View.VISIBLE : View.INVISIBLE);
                    category.nameView.setText(plan.getName());
                    // The plan's end date is formatted by ReservationScreens.formatDate and
                    // inserted into the plan_valid_until string.
                    category.expiryView.setText(category.itemView.getContext().getString(R.string.plan_valid_until, ReservationScreens.formatDate(plan.getUseEndAt())));

                    // Free minutes, used then total, are shown only for monthly plans. Other plans
                    // get a dash, which also overwrites numbers left from a previous bind.
                    if (plan.isMonthlyPlan()) {
                        category.verificationView.setText((CharSequence) category.itemView.getContext().getString(R.string.plan_free_minutes_usage, plan.getUsedFreeMinutes(), plan.getTotalFreeMinutes()));
                    } else {
                        category.verificationView.setText("-");
                    }
                    // Both listeners share the same plan. Mode 0 is for the more button and mode 1
                    // for a tap on the whole row.
                    // The plan listeners read the host through a plan adapter (the purchased-plans list's own adapter).
                    PurchasedPlanAdapter planHost = new PurchasedPlanAdapter(1);
                    // A new plan adapter is made on every bind and carries this adapter's host,
                    // not this adapter itself.
                    planHost.setHost(host);
                    PurchasedPlanClickListener click = new PurchasedPlanClickListener(planHost, plan, 0);
                    category.moreButton.setOnClickListener(click);

                    PurchasedPlanClickListener rowClick = new PurchasedPlanClickListener(planHost, plan, 1);
                    category.itemView.setOnClickListener(rowClick);
                }
                break;

            case 2:
                ImageViewHolder photo = ((ImageViewHolder) holder);
                Context context = photo.itemView.getContext();
                // Elements for this view type are image URL strings.
                String imageUrl = (String) items.get(position);
                // When this check fails, any earlier load and click handler are cleared from the
                // recycled view.
                if (!StringsKt.isBlank(imageUrl)) {
                    // Decodes as RGB_565 (two bytes per pixel, no alpha) and caches both the
                    // source and the transformed image on disk. It shows the placeholder while
                    // loading and center-crops before circle-cropping, so the circle fills the
                    // view.
                    Glide.with(context).load(imageUrl).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder_cover_image).transform(new CenterCrop(), new CircleCrop()).into(photo.imageView);
                    // The click handler gets this adapter and the same URL the image was loaded
                    // from.
                    photo.imageView.setOnClickListener(new CoverImageClick(this, imageUrl));
                } else {
                    // Clearing cancels any load still pending for the view's earlier item, so an
                    // old image cannot land in this row later.
                    Glide.with(context).clear(photo.imageView);
                    photo.imageView.setOnClickListener(null);
                }
                break;

            case 3:
                ScooterViewHolder scooter = (ScooterViewHolder) holder;
                // getOrNull returns null for a position outside the list, and the row is then left
                // unbound instead of throwing.
                Scooter scooterData = ((Scooter) CollectionsKt.getOrNull(items, position));
                if (scooterData != null) {
                    ConstraintLayout container = (ConstraintLayout) scooter.binding.container;
                    // The whole row takes the click. The handler gets mode 1, the holder's adapter
                    // and this scooter.
                    container.setOnClickListener(new ScooterClickListener(1, scooter.adapter, scooterData));
                    AppCompatImageView row = (AppCompatImageView) scooter.binding.row;
                    row.setVisibility(scooterData.getUserBatSwap() ? View.VISIBLE : View.GONE);

                    MaterialTextView idView = (MaterialTextView) scooter.binding.value;
                    idView.setText(scooterData.getId());

                    // A pin tag icon of -1 is treated as none. For example, -1 gives null, so the
                    // icon is hidden and its old drawable is left in place, while any other value
                    // is used directly as a drawable resource id.
                    Number num = scooterData.getPinTagIcon() != -1 ? Integer.valueOf(scooterData.getPinTagIcon()) : null;
                    AppCompatImageView icon = (AppCompatImageView) scooter.binding.icon;
                    if (num != null) {
                        icon.setImageResource(num.intValue());
                    }
                    icon.setVisibility(num != null ? View.VISIBLE : View.GONE);

                    // The format string receives the battery percent first, then the display
                    // distance.
                    String fuelStatusString = container.getContext().getString(R.string.scooter_fuel_status_format, scooterData.getBatPercent(), scooterData.getDisplayAvailableDistance());
                    MaterialTextView scooterFuelStatus = (MaterialTextView) scooter.binding.label;
                    scooterFuelStatus.setText(fuelStatusString);

                    // Low battery colors the status text with the fail color. Otherwise the normal
                    // color is set again, which a recycled row needs after showing a low-battery
                    // scooter.
                    if (scooterData.isLowBatteryLevel()) {
                        scooterFuelStatus.setTextColor(ContextCompat.getColor(container.getContext(), R.color.status_dialog_fail));
                    } else {
                        scooterFuelStatus.setTextColor(ContextCompat.getColor(container.getContext(), R.color.wallet_price_text));
                    }
                }
                break;

            default:
                TextItemViewHolder text = (TextItemViewHolder) holder;
                // As with plans, the current adapter position is used, and -1 skips the bind.
                int savedPosition = text.getAdapterPosition();
                if (savedPosition != -1) {
                    SimpleTextItemAdapter.TextItem textItem = (SimpleTextItemAdapter.TextItem) items.get(savedPosition);
                    text.textView.setText(textItem.getValue());
                    text.textView.setTag(textItem);
                    // The text item is kept as the view's tag, and the click handler gets this
                    // adapter, the item and the position read at bind time.
                    text.textView.setOnClickListener(new PhotoClickListener(this, savedPosition, textItem));
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not on the viewType argument, so the row type RecyclerView passes
        // in is ignored.
        switch (this.viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row itself. The parent still
                // supplies the layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial_page, parent, false);
                // id of the view checked last, reported if it is missing
                int missingId = R.id.tutorial_page_ride_now;
                // Views are looked up in a fixed order, each only after the previous one was
                // found. missingId is moved forward before each lookup, so it names the first
                // absent view.
                MaterialButton rideNowDisable = (MaterialButton) ViewFinder.find(view, R.id.tutorial_page_ride_now);
                if (rideNowDisable != null) {
                    missingId = R.id.tutorial_page_options;
                    LinearLayoutCompat options = (LinearLayoutCompat) ViewFinder.find(view, R.id.tutorial_page_options);
                    if (options != null) {
                        missingId = R.id.tutorial_page_more;
                        MaterialButton more = (MaterialButton) ViewFinder.find(view, R.id.tutorial_page_more);
                        if (more != null) {
                            missingId = R.id.tutorial_page_description;
                            MaterialTextView subtitle = (MaterialTextView) ViewFinder.find(view, R.id.tutorial_page_description);
                            if (subtitle != null) {
                                missingId = R.id.tutorial_page_image;
                                AppCompatImageView icon = (AppCompatImageView) ViewFinder.find(view, R.id.tutorial_page_image);
                                if (icon != null) {
                                    missingId = R.id.tutorial_page_title;
                                    MaterialTextView title = (MaterialTextView) ViewFinder.find(view, R.id.tutorial_page_title);
                                    if (title != null) {
                                        // The layout's root must be a ScrollView, the type
                                        // BannerViewHolder expects.
                                        ScrollView container = (ScrollView) view;
                                        ProfileBinding binding = new ProfileBinding(container, rideNowDisable, options, more, subtitle, icon, title);
                                        return new BannerViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }

                // For example, if the options layout is missing, the chain stops there, and the
                // message gives the resource name of tutorial_page_options.
                String invalidLayout = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(invalidLayout);
            }

            case 1:
                // Plan and image rows need no lookups here, because their holders take the
                // inflated view as it is.
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_plan_category, parent, false));

            case 2:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_image, parent, false));

            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parking_lot_scooter, parent, false);
                // Follows the same pattern as the tutorial page. missingId tracks the view about
                // to be looked up, and the first one not found ends the chain.
                int missingId = R.id.scooter_id_end;
                // The guideline must be present for the row to be created.
                Guideline scooterIdEnd = (Guideline) ViewFinder.find(view, R.id.scooter_id_end);
                if (scooterIdEnd != null) {
                    missingId = R.id.scooter_bat_swap_icon;
                    AppCompatImageView scooterBatSwapIcon = (AppCompatImageView) ViewFinder.find(view, R.id.scooter_bat_swap_icon);
                    if (scooterBatSwapIcon != null) {
                        missingId = R.id.scooter_car_style_item_iv;
                        AppCompatImageView scooterCarStyleItemIv = (AppCompatImageView) ViewFinder.find(view, R.id.scooter_car_style_item_iv);
                        if (scooterCarStyleItemIv != null) {
                            missingId = R.id.scooter_id;
                            MaterialTextView scooterId = (MaterialTextView) ViewFinder.find(view, R.id.scooter_id);
                            if (scooterId != null) {
                                missingId = R.id.scooter_fuel_status;
                                MaterialTextView scooterFuelStatus = (MaterialTextView) ViewFinder.find(view, R.id.scooter_fuel_status);
                                if (scooterFuelStatus != null) {
                                    // The layout's root must be a ConstraintLayout.
                                    ConstraintLayout container = (ConstraintLayout) view;
                                    CardRowBinding binding = new CardRowBinding(container, scooterBatSwapIcon, scooterCarStyleItemIv, scooterId, scooterFuelStatus,0);
                                    // The holder is given this adapter together with the binding.
                                    return new ScooterViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
                String invalidLayout = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(invalidLayout);
            }

            default:
                // Every viewType other than 0 to 3 gets a plain text row.
                return new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_simple_textview, parent, false));
        }
    }
}

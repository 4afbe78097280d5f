/*
 * Backs a RecyclerView list of notification posts. Every InformationPost becomes a post row (view
 * type 1001), and any other ListItem becomes a footer row (1002). The public items list is the
 * only data source for count, type and binding. A full bind styles the row by read state, sets
 * title, description, icon and time, and attaches click listeners built with this adapter. A
 * partial bind carrying the list item payload refreshes only the read styling. View creation
 * inflates the layout and checks the needed child views, failing with the first missing id.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.wrapper.TaggedDispatcher;
import app.notificationcenter.NotificationCategory;
import app.support2.DateTimeUtils;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.ItemPriceBinding;
import app.util.ViewFinder;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.InformationPost;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.lanvoza.R;

public final class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TaggedDispatcher callbacks;
    public TaggedDispatcher analytics;
    /**
     * RecyclerView positions index straight into this list, so its contents must match what the
     * adapter was last notified of.
     */
    public final ArrayList<ListItem> items;
    public final ImageLoaderImpl imageLoader;

    public InformationAdapter(ImageLoaderImpl imageLoader) {
        super();
        this.imageLoader = imageLoader;
        this.items = new ArrayList<ListItem>();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = this.items.get(position);
        // 1001: notification row, 1002: footer row
        if (item instanceof InformationPost) {
            return 1001;
        }
        return 1002;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stops when the holder has no current adapter position (RecyclerView.NO_POSITION, -1), so
        // no listener is built with a stale index.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == -1) {
            return;
        }
        // The item is looked up by the bound position, while the click listener below receives the
        // adapter position checked above.
        ListItem item = this.items.get(position);
        if (!(holder instanceof InformationViewHolder)) {
            if (!(holder instanceof FooterViewHolder)) {
                return;
            }
            FooterViewHolder footer = (FooterViewHolder) holder;
            // A new listener is set on every bind, replacing the one left on the recycled view.
            footer.label.setOnClickListener(new FooterClickListener(this));
            return;
        }
        // A post holder paired with a non-post item keeps its previous content.
        if (!(item instanceof InformationPost)) {
            return;
        }
        InformationViewHolder postHolder = (InformationViewHolder) holder;
        InformationPost post = (InformationPost) item;
        ZonedDateTime beg;

        if (post.getReadAt() != null) {
            postHolder.setReadState(true);
        } else {
            postHolder.setReadState(false);
        }
        postHolder.titleView.setText(post.getTitle());
        postHolder.descriptionView.setText(post.getDescription());
        // A non-empty icon URL takes priority. Otherwise the notification category picks a bundled
        // drawable, and a null or unlisted category sets no image.
        if (!TextUtils.isEmpty(post.getIconUrl())) {
            Context ctx = postHolder.iconView.getContext();
            String url = post.getIconUrl();
            ImageView iconView = postHolder.iconView;
            com.bumptech.glide.Glide.with(ctx).load(url).into(iconView);
        }
        else {
            NotificationCategory cat = post.getNotificationType();
            if (cat != null) {
                switch (cat) {
                    case ANNOUNCEMENT:
                        postHolder.iconView.setImageResource(R.drawable.ic_info_announcement);
                        break;
                    case PERSONAL:
                        postHolder.iconView.setImageResource(R.drawable.ic_info_personal);
                        break;
                    case MARKETING:
                        postHolder.iconView.setImageResource(R.drawable.ic_info_marketing);
                        break;
                    default:
                        break;
                }
            }
        }
        String[] arr;
        // Posts that began less than a day ago show clock time, and older ones show relative text.
        // For example, if beginAt was 09:30 yesterday and it is now 08:00, now is before 09:30
        // today, so the row shows "09:30"; from 09:30 onward it switches to the relative form.
        beg = post.getBeginAt().plusDays(1);
        arr = DateTimeUtils.chineseMonthNames;
        if (ZonedDateTime.now().isBefore(beg)) {
            DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault());
            postHolder.timeView.setText(post.getBeginAt().format(time));
        }
        else {
            // One day (86400000 ms) is passed as the minimum resolution, so the relative text is
            // never finer than days.
            postHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(post.getBeginAt().toInstant().toEpochMilli(), ZonedDateTime.now().toInstant().toEpochMilli(), 86400000L, 8));
        }
        // The listener captures the post, the adapter position checked at bind time and the
        // holder.
        postHolder.container.setOnClickListener(new NotificationItemClickListener(this, (InformationPost) item, adapterPosition, holder));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
            return;
        }
        // Only the read-state styling is refreshed here; text, icon, time and listeners stay as
        // last bound, and payloads without this marker change nothing.
        if (payloads.contains("PAYLOAD_LISTITEM")) {
            if (!(holder instanceof InformationViewHolder)) {
                return;
            }
            ListItem item = this.items.get(position);
            if (!(item instanceof InformationPost)) {
                return;
            }
            InformationViewHolder postHolder = (InformationViewHolder) holder;
            InformationPost post = (InformationPost) item;
            if (post.getReadAt() != null) {
                postHolder.setReadState(true);
            } else {
                postHolder.setReadState(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        // Any view type other than 1001 gets the footer layout below.
        if (viewType == 1001) {
            View view = inf.inflate(R.layout.item_information_post, parent, false);
            RelativeLayout root = (RelativeLayout) view;
            // missingId is moved forward before each lookup, so the exception below names the
            // first required view that was not found.
            int missingId = R.id.information_item_unread_dot;
            // The unread dot is only checked for presence; it is not passed into the binding.
            if (ViewFinder.findById(view, R.id.information_item_unread_dot) != null) {
                missingId = R.id.information_item_description;
                TextView firstText = (TextView) ViewFinder.findById(view, R.id.information_item_description);
                if (firstText != null) {
                    missingId = R.id.information_item_icon;
                    ImageView icon = (ImageView) ViewFinder.findById(view, R.id.information_item_icon);
                    if (icon != null) {
                        missingId = R.id.information_item_time;
                        TextView secondText = (TextView) ViewFinder.findById(view, R.id.information_item_time);
                        if (secondText != null) {
                            missingId = R.id.information_item_title;
                            TextView thirdText = (TextView) ViewFinder.findById(view, R.id.information_item_title);
                            if (thirdText != null) {
                                // The root is passed twice, as both the container and the first
                                // view.
                                CardButtonBinding binding = new CardButtonBinding(root, root, firstText, icon, secondText, thirdText);
                                return new InformationViewHolder(binding, this.imageLoader);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View view = inf.inflate(R.layout.item_information_footer, parent, false);
        TextView label = (TextView) ViewFinder.findById(view, R.id.information_footer_text);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(R.id.information_footer_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ItemPriceBinding binding = new ItemPriceBinding((RelativeLayout) view, label, 1);
        return new FooterViewHolder(binding);
    }
}

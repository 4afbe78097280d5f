/*
 * RecyclerView list adapter that shows one row for each pass trip item, using the diff config
 * passed to its constructor. onCreateViewHolder inflates the item layout, looks up four child
 * views and wraps them in a CardRowBinding held by a PlanCardViewHolder. onBindViewHolder reads
 * the item at the given position and sets the reached marker, the index label, the reward icon and
 * its opacity, and the reward message's text, visibility and colours. Reward types are switched
 * through RewardTypeMapping's ordinal table.
 */
package app.plans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncDifferConfig;

import androidx.core.content.ContextCompat;
import app.ui.binding.CardRowBinding;
import app.util.ViewFinder;

import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;

import kotlin.NoWhenBranchMatchedException;
import com.lanvoza.R;

public final class PlanAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlanCardViewHolder planCardViewHolder = (PlanCardViewHolder) viewHolder;
        WemoPassTripItem passTripItem = (WemoPassTripItem) getItem(i);
        // A null item skips all binding and leaves the holder's views unchanged.
        if (passTripItem != null) {
            CardRowBinding cardRowBinding = planCardViewHolder.binding;
            FrameLayout frameLayout = (FrameLayout) cardRowBinding.icon;
            int valueVisibility = 0;
            // The position parameter is reused as scratch from here on. First it holds the reached
            // marker's visibility: VISIBLE (0) when reached, GONE (8) otherwise.
            if (passTripItem.isReached()) {
                i = 0;
            } else {
                i = 8;
            }
            frameLayout.setVisibility(i);
            // Formats the item's index into the pass_trip_index string, using the context of the
            // binding's container.
            String indexText = ((ConstraintLayout) cardRowBinding.container).getContext().getString(R.string.pass_trip_index, new Object[]{Integer.valueOf(passTripItem.getIndex())});
            ((MaterialTextView) cardRowBinding.label).setText(indexText);
            RewardType rewardType = passTripItem.getReward();
            // The table gives 1 for VOUCHER, 2 for GIFT and 3 for NONE. Any other value throws
            // NoWhenBranchMatchedException.
            switch (RewardTypeMapping.$SwitchMap$app$plans$RewardType[rewardType.ordinal()]) {
                case 1:
                    i = R.drawable.ic_pass_reward_voucher;
                    break;
                case 2:
                    i = R.drawable.ic_pass_reward_gift;
                    break;
                case 3:
                    i = R.drawable.ic_pass_reward_none;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) cardRowBinding.row;
            appCompatImageView.setImageResource(i);
            // NONE rewards show the icon faded: 25 / 100.0f gives an alpha of 0.25, while other
            // rewards give 100 / 100.0f = 1.0.
            if (rewardType == RewardType.NONE) {
                i = 25;
            } else {
                i = 100;
            }
            appCompatImageView.setAlpha(((float) i) / 100.0f);
            String rewardMessage = passTripItem.getRewardMessage();
            // An empty reward message hides the value view with GONE, and any non-empty one keeps
            // it VISIBLE. The text is set in both cases.
            if (rewardMessage.length() > 0) {
                i = 1;
            } else {
                i = 0;
            }
            MaterialTextView materialTextView = (MaterialTextView) cardRowBinding.value;
            if (i == 0) {
                valueVisibility = 8;
            }
            materialTextView.setVisibility(valueVisibility);
            materialTextView.setText(rewardMessage);
            // NONE uses the pass_trip_none_text colour. Other rewards use a fixed framework colour
            // id, resolved through the view's context.
            if (rewardType == RewardType.NONE) {
                i = R.color.pass_trip_none_text;
            } else {
                i = 17170443;
            }
            materialTextView.setTextColor(materialTextView.getContext().getColor(i));
            // The background tint is transparent for NONE and the tooltip background colour
            // otherwise.
            if (rewardType == RewardType.NONE) {
                i = android.R.color.transparent;
            } else {
                i = R.color.main_tooltip_background;
            }
            materialTextView.setBackgroundTintList(ContextCompat.getColorStateList(materialTextView.getContext(), i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pass_trip, viewGroup, false);
        // i holds the id being looked up, so the exception below can name whichever view was
        // missing. Each lookup must succeed before the next one runs.
        i = R.id.pass_trip_image;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.pass_trip_image);
        if (imageView != null) {
            i = R.id.pass_trip_reached;
            FrameLayout reachedView = (FrameLayout) ViewFinder.findChildViewById(view, R.id.pass_trip_reached);
            if (reachedView != null) {
                i = R.id.pass_trip_title;
                MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.pass_trip_title);
                if (titleView != null) {
                    i = R.id.pass_trip_label;
                    MaterialTextView labelView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.pass_trip_label);
                    if (labelView != null) {
                        // The four found views go into the binding together with the root. The
                        // trailing 4 is passed as it stands.
                        return new PlanCardViewHolder(new CardRowBinding((ConstraintLayout) view, imageView, reachedView, titleView, labelView, 4));
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id kept in i into
        // the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public PlanAdapter(AsyncDifferConfig config) {
        super(config);
    }
}

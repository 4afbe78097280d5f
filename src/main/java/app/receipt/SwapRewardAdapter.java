/*
 * Shows swap rewards in a list, one text row each. onCreateViewHolder inflates the row layout,
 * checks that it contains the title view, and wraps both in a FrameTextBinding inside an
 * OrderRowViewHolder. onBindViewHolder formats the reward's amount and quantity into that title.
 * SwapRewardDiffCallback decides how items are compared.
 */
package app.receipt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.FrameTextBinding;
import app.util.ViewFinder;
import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.domain.RentDetail;
import com.lanvoza.R;

public final class SwapRewardAdapter extends ListAdapter {
    public SwapRewardAdapter() {
        super(SwapRewardDiffCallback.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderRowViewHolder orderRowViewHolder = (OrderRowViewHolder) holder;
        RentDetail.SwapReward swapReward = (RentDetail.SwapReward) getItem(position);
        // A null item leaves the row's existing text in place, because recycled holders are not
        // cleared here.
        if (swapReward != null) {
            FrameTextBinding binding = orderRowViewHolder.binding;
            ((MaterialTextView) binding.titleText).setText(((FrameLayout) binding.container).getContext().getString(R.string.completed_quest_rebate_voucher, Integer.valueOf(swapReward.getAmount()), Integer.valueOf(swapReward.getQuantity())));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swap_reward, parent, false);
        int id = R.id.swap_reward_title;
        MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(view, id);
        // A layout without the title id fails at once, with the resource name in the exception
        // message.
        if (materialTextView == null) {
            String nm = view.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(nm));
            throw nullPointerException;
        }

        // The cast requires the layout's root view to be a FrameLayout.
        FrameLayout frameLayout = (FrameLayout) view;
        FrameTextBinding frameTextBinding = new FrameTextBinding(frameLayout, materialTextView, 1);
        return new OrderRowViewHolder(frameTextBinding);
    }
}

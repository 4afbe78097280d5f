/*
 * RecyclerView adapter showing a fixed three-step force-return guide, one step per position. Each
 * row is inflated from item_force_return_step and held in a StepViewHolder. The two counts fill
 * the format arguments of the second and third steps' bodies.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.lanvoza.R;

public final class InfoCardAdapter extends RecyclerView.Adapter {
    /**
     * Inserted into the third step's body text.
     */
    public final int firstCount;
    /**
     * Inserted into the second step's body text.
     */
    public final int secondCount;
    public InfoCardAdapter(int firstCount, int secondCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    @Override
    public final int getItemCount() {
        // The list length never depends on the counts, and positions 0 to 2 are the only ones
        // bound.
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StepViewHolder stepViewHolder = (StepViewHolder) viewHolder;
        Context context = stepViewHolder.itemView.getContext();
        TextView bodyView = stepViewHolder.bodyView;
        TextView titleView = stepViewHolder.titleView;
        ImageView iconView = stepViewHolder.iconView;
        TextView actionView = stepViewHolder.actionView;
        if (position == 0) {
            iconView.setImageResource(R.drawable.ic_force_return_step1);
            titleView.setText(context.getString(R.string.force_return_step1_title));
            bodyView.setText(context.getString(R.string.force_return_step1_body_park) + "\n" + context.getString(R.string.force_return_step1_body_photo));
            // Holders are recycled across positions, so every branch sets the action view's
            // visibility; without that, a holder reused from step 2 would keep its action on step
            // 1.
            actionView.setVisibility(View.GONE);
        } else if (position == 1) {
            iconView.setImageResource(R.drawable.ic_force_return_step2);
            titleView.setText(context.getString(R.string.force_return_step2_title));
            // Example: new InfoCardAdapter(5, 2) formats this body with 2 and the third step's
            // body with 5.
            bodyView.setText(context.getString(R.string.force_return_step2_body, Integer.valueOf(this.secondCount)));
            actionView.setText(context.getString(R.string.force_return_step2_action));
            actionView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            iconView.setImageResource(R.drawable.ic_force_return_step3);
            titleView.setText(context.getString(R.string.force_return_step3_title));
            bodyView.setText(context.getString(R.string.force_return_step3_body, Integer.valueOf(this.firstCount)));
            actionView.setText(context.getString(R.string.force_return_step3_action));
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_force_return_step, parent, false);
        return new StepViewHolder(view);
    }
}

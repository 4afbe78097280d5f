package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.lanvoza.R;

/**
 * Always shows three fixed step cards, whatever the counts. firstCount fills the third card's text
 * and secondCount the second's.
 */
public final class InfoCardAdapter extends RecyclerView.Adapter {
    public final int firstCount;
    public final int secondCount;
    public InfoCardAdapter(int i, int i2) {
        this.firstCount = i;
        this.secondCount = i2;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StepViewHolder stepViewHolder = (StepViewHolder) viewHolder;
        Context context = stepViewHolder.itemView.getContext();
        TextView textView = stepViewHolder.bodyView;
        TextView textView2 = stepViewHolder.titleView;
        ImageView imageView = stepViewHolder.iconView;
        TextView textView3 = stepViewHolder.actionView;
        // Only positions 0 to 2 are bound. Position 0 joins two strings with a newline and hides
        // the action view.
        if (i == 0) {
            imageView.setImageResource(R.drawable.ic_force_return_step1);
            textView2.setText(context.getString(R.string.force_return_step1_title));
            textView.setText(context.getString(R.string.force_return_step1_body_park) + "\n" + context.getString(R.string.force_return_step1_body_photo));
            textView3.setVisibility(View.GONE);
        } else if (i == 1) {
            imageView.setImageResource(R.drawable.ic_force_return_step2);
            textView2.setText(context.getString(R.string.force_return_step2_title));
            textView.setText(context.getString(R.string.force_return_step2_body, Integer.valueOf(this.secondCount)));
            textView3.setText(context.getString(R.string.force_return_step2_action));
            // Shown again explicitly because a recycled holder may still be hidden from position
            // 0.
            textView3.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            imageView.setImageResource(R.drawable.ic_force_return_step3);
            textView2.setText(context.getString(R.string.force_return_step3_title));
            textView.setText(context.getString(R.string.force_return_step3_body, Integer.valueOf(this.firstCount)));
            textView3.setText(context.getString(R.string.force_return_step3_action));
            textView3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_force_return_step, viewGroup, false);
        return new StepViewHolder(view);
    }
}

package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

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
            imageView.setImageResource(2131231267);
            textView2.setText(context.getString(2131952167));
            textView.setText(context.getString(2131952165) + "\n" + context.getString(2131952166));
            textView3.setVisibility(8);
        } else if (i == 1) {
            imageView.setImageResource(2131231268);
            textView2.setText(context.getString(2131952161));
            textView.setText(context.getString(2131952159, Integer.valueOf(this.secondCount)));
            textView3.setText(context.getString(2131952160));
            // Shown again explicitly because a recycled holder may still be hidden from position
            // 0.
            textView3.setVisibility(0);
        } else if (i == 2) {
            imageView.setImageResource(2131231269);
            textView2.setText(context.getString(2131952164));
            textView.setText(context.getString(2131952162, Integer.valueOf(this.firstCount)));
            textView3.setText(context.getString(2131952163));
            textView3.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492921, viewGroup, false);
        return new StepViewHolder(view);
    }
}

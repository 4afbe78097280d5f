/*
 * Holder for one force-return step row that looks up the title, icon, body and action views once,
 * at creation, so InfoCardAdapter can bind without searching the view tree. Each lookup returns
 * null if its id is absent from the layout.
 */
package app.dialog3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvoza.R;

public final class StepViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView bodyView;
    public final TextView actionView;
    public StepViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.step_title);
        this.iconView = (ImageView) view.findViewById(R.id.step_icon);
        this.bodyView = (TextView) view.findViewById(R.id.step_body);
        this.actionView = (TextView) view.findViewById(R.id.step_action);
    }
}

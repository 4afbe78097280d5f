package history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up the row's views once, when the holder is created. A missing ID leaves that field null.
 * detailsLayout must be a LinearLayout, or the cast throws.
 */
public final class RentalItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView areaView;
    public final TextView costView;
    public final TextView dateView;
    public final LinearLayout detailsLayout;
    public final TextView statusView;
    public final TextView tagView;
    public final TextView timeView;
    public final TextView titleView;

    public RentalItemViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131296675);
        this.dateView = (TextView) view.findViewById(2131296679);
        this.timeView = (TextView) view.findViewById(2131296681);
        this.costView = (TextView) view.findViewById(2131296680);
        this.statusView = (TextView) view.findViewById(2131296678);
        this.tagView = (TextView) view.findViewById(2131296673);
        this.areaView = (TextView) view.findViewById(2131296674);
        this.detailsLayout = (LinearLayout) view.findViewById(2131296683);
    }
}

/*
 * Row holder for a rental history item that looks up its eight child views once, when the holder
 * is built. Binding code can then set them without searching the view tree again.
 */
package history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.lanvoza.R;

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
        // A lookup for an id the layout lacks gives null, and the field is then simply null. A
        // view of another type fails here with ClassCastException.
        this.titleView = (TextView) view.findViewById(R.id.history_rental_title);
        this.dateView = (TextView) view.findViewById(R.id.history_rental_date);
        this.timeView = (TextView) view.findViewById(R.id.history_rental_time);
        this.costView = (TextView) view.findViewById(R.id.history_rental_cost);
        this.statusView = (TextView) view.findViewById(R.id.history_rental_status);
        this.tagView = (TextView) view.findViewById(R.id.history_rental_tag);
        this.areaView = (TextView) view.findViewById(R.id.history_rental_area);
        this.detailsLayout = (LinearLayout) view.findViewById(R.id.history_rental_details);
    }
}

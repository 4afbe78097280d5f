/*
 * Row holder for a reservation history item that stores its six text views when it is built.
 */
package history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.lanvoza.R;

public final class ReservationViewHolder extends RecyclerView.ViewHolder {
    public final TextView areaView;
    public final TextView dateView;
    public final TextView iconView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView statusView;

    public ReservationViewHolder(View view) {
        super(view);
        // Each result of findViewById is stored as found, so an id missing from the layout leaves
        // that field null.
        this.nameView = (TextView) view.findViewById(R.id.history_reservation_name);
        this.dateView = (TextView) view.findViewById(R.id.history_reservation_date);
        this.statusView = (TextView) view.findViewById(R.id.history_reservation_status);
        this.priceView = (TextView) view.findViewById(R.id.history_reservation_price);
        this.areaView = (TextView) view.findViewById(R.id.history_reservation_area);
        this.iconView = (TextView) view.findViewById(R.id.history_reservation_icon);
    }
}

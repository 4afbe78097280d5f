package history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up the row's text views once, when the holder is created. A missing ID leaves that field
 * null, and nothing fails until binding uses it.
 */
public final class ReservationViewHolder extends RecyclerView.ViewHolder {
    public final TextView areaView;
    public final TextView dateView;
    public final TextView iconView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView statusView;

    public ReservationViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(2131296666);
        this.dateView = (TextView) view.findViewById(2131296669);
        this.statusView = (TextView) view.findViewById(2131296672);
        this.priceView = (TextView) view.findViewById(2131296670);
        this.areaView = (TextView) view.findViewById(2131296671);
        this.iconView = (TextView) view.findViewById(2131296668);
    }
}

/*
 * Caches the title and amount TextViews of a receipt row once, so BillListAdapter can bind them on
 * each reuse without searching the view tree again.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvoza.R;

public final class BillViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView amountView;

    public BillViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.receipt_title);
        this.amountView = (TextView) view.findViewById(R.id.receipt_amount);
    }
}

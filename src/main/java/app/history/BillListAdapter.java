/*
 * Fills a RecyclerView with the bill lines of one history record, each shown in an
 * item_receipt_line row held by a BillViewHolder. The constructor copies the bills once, choosing
 * by history type. A rent record lends all its bills, an hourly or monthly plan becomes one
 * synthesized Bill carrying the plan's name and amount, and any other type leaves the list empty.
 * Binding builds each row's title and amount from string resources and paints both in the primary
 * black color.
 */
package app.history;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compose.StringFormatter;

import colors.ColorResolver;

import android.view.LayoutInflater;
import com.lanvoza.R;
import com.lanvoza.model.domain.Bill;
import com.lanvoza.model.domain.RentHistory;
import com.lanvoza.model.domain.SpecialPlanHistory;
import com.lanvoza.model.entity.History;
import com.lanvoza.model.entity._Bill;
import com.lanvoza.model.entity._SpecialPlanHistory;

import java.util.ArrayList;

public final class BillListAdapter extends RecyclerView.Adapter {
    /**
     * Filled only in the constructor and read by getItemCount and onBindViewHolder, so any later
     * change to it needs a notify call before the list shows it.
     */
    public final ArrayList bills;

    public BillListAdapter(History history) {
        ArrayList arrayList = new ArrayList();
        this.bills = arrayList;
        // The casts below assume lookUpType matches the concrete class: RentHistory for RENT and
        // SpecialPlanHistory for both plan types. A mismatch throws ClassCastException.
        switch (history.lookUpType()) {
            case RENT:
                arrayList.addAll(((RentHistory) history).getBills());
                break;
            case HOURLY_PLAN:
            case MONTHLY_PLAN:
                // a special plan is shown as a single bill line
                _SpecialPlanHistory specialPlanHistory = (SpecialPlanHistory) history;
                _Bill bill = new Bill();
                bill.setName(specialPlanHistory.getName());
                bill.setAmount(specialPlanHistory.getAmount());
                arrayList.add(bill);
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.bills.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BillViewHolder billViewHolder = (BillViewHolder) viewHolder;
        _Bill bill = (Bill) this.bills.get(position);
        // Minutes text appears only for a positive ride time. A bill with 12 minutes passes
        // ride_minutes_unit formatted with "12" to the join, and one with 0 minutes passes an
        // empty string.
        String str = bill.getRideMinutes() > 0 ? billViewHolder.itemView.getContext().getString(R.string.ride_minutes_unit, String.valueOf(bill.getRideMinutes())) : "";
        String join = StringFormatter.join(bill.getName(), " ", str);
        Context context = billViewHolder.itemView.getContext();
        if (context == null) {
            return;
        }
        TextView titleView = billViewHolder.titleView;
        titleView.setText(join);
        // The amount fills currency_symbol_main as an Integer argument, so an amount of 150 puts
        // 150 into that template.
        String string = context.getString(R.string.currency_symbol_main, Integer.valueOf(bill.getAmount()));
        TextView amountView = billViewHolder.amountView;
        amountView.setText(string);
        titleView.setTextColor(ColorResolver.resolve(context, R.color.text_black_primary));
        amountView.setTextColor(ColorResolver.resolve(context, R.color.text_black_primary));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout whatever viewType is, and attachToRoot is false so
        // RecyclerView adds the view itself.
        return new BillViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receipt_line, viewGroup, false));
    }
}
